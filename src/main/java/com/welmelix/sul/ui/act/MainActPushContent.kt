package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.utils.DUtils

/**
 * Like pushVehicle, but content goes in serial and is sent on CONTENT.
 */
fun MainAct.pushContent(content:String) {
    with(
        DUtils.createWearVehicle(
            prefRepo.getToken(),
            Gson().b(prefRepo.getVehicle()) as Vehicle,
            mainVM.usesUcId,
            serial =content
        )
    ) {
        DUtils.toJson(this)
    }.also {
        sendMessageToWatch(Path.CONTENT, it)
    }
}
