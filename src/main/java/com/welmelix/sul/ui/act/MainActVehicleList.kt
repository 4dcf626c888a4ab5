/*
 * Converts each of the current user's vehicles into a wear vehicle carrying the stored token, then
 * sends the list as JSON on the VEHICLE_LIST path.
 */
package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.data.WearVehicle
import com.welmelix.sul.utils.DUtils

fun MainAct.sendVehicleList() {
    val selectdVehicle = Gson().fromJson(
        prefRepo.vehicle,
        Vehicle::class.java
    )
    val vehicles = ArrayList<WearVehicle>()

    // With no user or no vehicle list, an empty list is still sent.
    mainVM.userResultFlow.value?.vehicles?.let {
        for (i in 0 until it.size)
            vehicles.add(DUtils.toWearVehicle(prefRepo.token,it[i]))
    }
    sendMessageToWatch(Path.VEHICLE_LIST,
        DUtils.toJson(vehicles)
    )
}
