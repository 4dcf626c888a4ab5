/*
 * Deletes a user vehicle by id on the server, then clears local references to it and reloads the
 * user. The loading indicator turns on before the call and turns off in the repository's lambda
 * and on each result.
 */
package com.welmelix.sul.ui.frag.main

import com.google.gson.Gson
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserVehicleDELETE

internal suspend fun SettingsFrag.userVehicleDelete(id: String) {
    vmMain.setLoading(true)
    vmSettings.dataRepo.userVehicleDelete(UserVehicleDELETE(id)){
        vmMain.setLoading(false)
    }.collect {
        vmMain.setLoading(false)
        if(it.result){
            // Forget the deleted vehicle if it is the stored or the selected one
            if(prefRepo.vehicle.isNotEmpty()) {
                Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)?.let { v ->
                    if(v.ucId == id){
                        prefRepo.putVehicle("")
                    }
                }
            }

            vmMain.selectedVehicle.value?.let { v ->
                if(v.ucId == id){
                    vmMain.setVehicle(null)
                }
            }

            // The user is reloaded only after a successful delete.
            this.reloadUser()
        }else{
            // On failure, no local state changes. handleApiResult picks between setting retryEvent
            // and showing it.error.
            handleApiResult(it, {
                vmMain.retryEvent.setValue(true)
            }) {
                showMessageDialog(it.error)
            }
        }
    }
}
