/*
 * Builds a watch payload from the stored token, the stored vehicle parsed from JSON and the given
 * serial, then sends it on the CONTENT path.
 */
package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.utils.DUtils

fun MainAct.pushContent(content:String) {
    with(
        DUtils.createWearVehicle(
            prefRepo.token,
            Gson().fromJson(prefRepo.vehicle, Vehicle::class.java),
            mainVM.usesUcId,
            serial =content
        )
    ) {
        DUtils.toJson(this)
    }.also {
        sendMessageToWatch(Path.CONTENT, it)
    }
}
