package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.utils.DUtils

/**
 * Sends the same payload as MainActVehicleWatchPush, but on the calling thread.
 */
fun MainAct.pushVehicle() {
    with(
        DUtils.createWearVehicle(
            prefRepo.token,
            Gson().fromJson(prefRepo.vehicle, Vehicle::class.java),
            mainVM.usesUcId
        )
    ) {
        DUtils.toJson(this)
    }.also {
        sendMessageToWatch(Path.VEHICLE, it)
    }
}
