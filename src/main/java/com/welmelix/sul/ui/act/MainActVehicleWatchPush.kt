/*
 * When given true, builds the vehicle payload from the stored token, the stored vehicle JSON and
 * usesUcId, then sends it on the VEHICLE path. False does nothing.
 */
package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**推送目前車輛到手錶*/
class MainActVehicleWatchPush(val act: MainAct) : (Boolean)->Unit {

        override fun invoke(it: Boolean) {
            if (it) {
                // The coroutine runs in its own IO scope, not tied to the activity's lifecycle, so
                // invoke returns at once while the send continues.
                CoroutineScope(Dispatchers.IO).launch {
                    val rq = with(
                        DUtils.createWearVehicle(
                            act.prefRepo.token,
                            Gson().fromJson(act.prefRepo.vehicle, Vehicle::class.java),
                            act.mainVM.usesUcId
                        )
                    ) {
                        DUtils.toJson(this)
                    }
                    act.sendMessageToWatch(Path.VEHICLE,rq)

                }

            }

        }
    }
