/*
 * Fetches the use list for the vehicle currently in vehicleFlow and publishes it to listLiveData.
 * It then rebuilds usesUcId from the response and sends a wear vehicle built from those ucIds to
 * the watch on the VEHICLE path, and also on the CONTENT path when withContent is true.
 */
package com.welmelix.sul.ui.act

import com.google.gson.Gson
import com.welmelix.sul.binding.showError
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.utils.DUtils

suspend fun useList(act: MainAct, withContent: Boolean){

    val splashVMValue=act.splashVM

    val vehicle=act.mainVM.vehicleFlow.value

    // The ucId is null when vehicleFlow holds no vehicle.
    val post = UseListPOST(1,999,"[0]",null,vehicle?.ucId,null,null,null)

    splashVMValue.remoteRepo.useList(post){
        // hide loading
        act.mainVM.setLoading(false)

    }.collect{list->
        if(list.result){

            if(list.uses.isNullOrEmpty()){
                act.mainVM.setLoading(false)
            }
            act.mainVM.listLiveData.value=list.uses

            // Clearing usesUcId first means tmp holds only this response's ucIds. A use without a
            // ucId adds an empty string, so three uses always give three entries.
            act.mainVM.setUsesUcId(listOf())

            val tmp= act.mainVM.usesUcId.toMutableList()
            list.uses?.forEach {
                tmp.add(it.ucId?:"")
            }

            act.mainVM.setUsesUcId(tmp)

                // The payload is built from the vehicle stored in preferences, not from
                // vehicleFlow.
                val vehicle=Gson().fromJson(act.prefRepo.vehicle, Vehicle::class.java)
                val vehicleWithStuff=
                    DUtils.buildWearVehicle(act.prefRepo.token,vehicle, act.mainVM.usesUcId)

                act.sendMessageToWatch(Path.VEHICLE,DUtils.toBytes(vehicleWithStuff))

                if(withContent){
                    act.sendMessageToWatch(Path.CONTENT,DUtils.toBytes(vehicleWithStuff))
                }
        }
        else{


            act.handleApiResult(
                list,
                {
                    act.mainVM.shareEvent.value=true

                },
                {
                    showError(act,list.error)
                }
            )
        }
    }
}
