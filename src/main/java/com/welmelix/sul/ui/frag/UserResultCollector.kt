/*
 * Handles each user result for LoginFrag. On success it stores the phone, email, user id and
 * license URL in preferences and the settings view model. It then hands the result to the main
 * view model and picks the current vehicle. On failure it clears firstLoad and lets
 * handleApiResult route to the sign-in or error action.
 */
package com.welmelix.sul.ui.frag

import com.google.gson.Gson
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.result.UserResult

internal class UserResultCollector(
    private val frag: LoginFrag
) : kotlinx.coroutines.flow.FlowCollector<kotlin.Any?> {
    override suspend fun emit(value: kotlin.Any?) {
        val result = value as UserResult

        if (result.result) {
            //store user phone, email, id and license-file
            frag.prefRepo.putPhoneNumber(result.phone?.let { it } ?: "")
            frag.prefRepo.putLoginEmail(result.email?.let { it } ?: "")
            frag.prefRepo.putUserId(result.userId?.let { it } ?: "")
            frag.prefRepo.putDriversLicense(result.licenseFileUrl?.let { it } ?: "")
            frag.vmSettings.myPhoneNumber = result.phone?.let { it } ?: ""
            frag.vmSettings.myEmail = result.email?.let { it } ?: ""
            frag.vmSettings.licenseFile = result.licenseFileUrl?.let { it } ?: ""


            //set user model
            frag.vmMain.setUserResult(result)
            //save and set vehicle
            result.vehicles?.let {
                // Reached only when vehicles is non-null, so a null list leaves the saved and
                // selected vehicle unchanged. An empty list stores an empty string and selects
                // null.
                if (frag.prefRepo.vehicle.isEmpty()) {
                    //first time choose the first one
                    frag.prefRepo.putVehicle(if (it.isNotEmpty()) Gson().toJson(it[0]) else "")
                    frag.vmMain.setVehicle(if (it.isNotEmpty()) it[0] else null)

                } else {
                    // The saved JSON is parsed back into a Vehicle. It is kept only if the fresh
                    // list contains an equal vehicle; otherwise the list's first vehicle replaces
                    // it.
                    val savedVehicle = Gson().fromJson(
                        frag.prefRepo.vehicle, Vehicle::class.java
                    )
                    if (savedVehicle != null && it.contains(savedVehicle!!))
                        frag.vmMain.setVehicle(savedVehicle!!)

                    else {
                        //set new one for prefs
                        frag.prefRepo.putVehicle(if (it.isNotEmpty()) Gson().toJson(
                            it[0]
                        ) else "")

                        frag.vmMain.setVehicle(if (it.isNotEmpty()) it[0] else null)
                    }
                }
            }


        } else {

            frag.firstLoad = false
            frag.handleApiResult(
                result,
                onCustom = UserResultSignIn(frag),
                onError = UserResultError(frag, result))
        }

    }
}

fun LoginFrag.userResultCollector(): kotlinx.coroutines.flow.FlowCollector<Any?> = UserResultCollector(this)
