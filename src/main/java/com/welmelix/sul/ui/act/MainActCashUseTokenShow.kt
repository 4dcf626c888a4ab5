/*
 * Issues a cash token the same way as useCashToken and, on success, also sends it to the watch.
 * The response is stored in saved state first. A separate coroutine then builds a wear vehicle
 * from the stored preference token and vehicle plus the response's QR fields, and sends it on the
 * USE_TOKEN path. On failure it shows the error and sets shareEvent when the token has expired.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.welmelix.sul.binding.showError
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MainAct.useCashTokenAndShow(selected: Vehicle) {

    lifecycleScope.launch {
        mainVM
            .useToken(
                UseTokenPOST(
                    selected.ucId,
                    "CASH"
                )
            ) {

            }.collect {

                if (it.result) {

                    mainVM.savedState["qrUse"] = it


                    // Forward the issued token to the watch
                    CoroutineScope(Dispatchers.Default).launch {
                        // The vehicle sent is decoded from the stored preference JSON, not taken
                        // from the selected argument.
                        val selectdVehicle = Gson().fromJson(
                            prefRepo.vehicle,
                            Vehicle::class.java
                        )
                        sendMessageToWatch(
                            Path.USE_TOKEN,
                            DUtils.toJson(
                                DUtils.toWearVehicle(
                                    prefRepo.token,
                                    selectdVehicle,
                                    qrtCrtDt = it.qrtCrtDt,
                                    qrtId = it.qrtId,
                                    qrToken = it.token,
                                    strDt = it.use?.strDt
                                )
                            )
                        )
                    }

                } else {

                    showError(error = it.error)
                    if (it.isTokenExpired == true) {
                        mainVM.shareEvent.value = true
                    }
                }
            }

    }
}
