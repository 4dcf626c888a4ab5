/*
 * Sends the vehicle stored in preferences, decoded with Gson, to the watch on the VEHICLE path,
 * together with the token and mainVM.usesUcId.
 */
package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.utils.DUtils

fun MainAct.sendVehicle() {

    val selectdVehicle = Gson().fromJson(
        prefRepo.vehicle,
        Vehicle::class.java
    )
    sendMessageToWatch(Path.VEHICLE,
        DUtils.toJson(DUtils.toWearVehicle(prefRepo.token,selectdVehicle, mainVM.usesUcId))
    )
}
