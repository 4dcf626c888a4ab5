/*
 * Fetches a theft report for a query and shows it in a TheftSheet. The repository flow is
 * collected, and loading is cleared both in the lambda passed to theft and on each emitted result.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.ui.sheet.TheftSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal suspend fun SettingsFrag.theft(query: String) {
    vmSettings.reportRepo.theft(null, query){
        vmMain.setLoading(false)
    }.collect{
        vmMain.setLoading(false)
        if(it.result){
            // Copies the response fields into a Theft for the sheet.
            val t = Theft(it.theftId, it.userId, it.ucId, it.ucVehicleType, it.ucVehicleNum, it.vehicleType, it.vehicleNum, it.vehicleBrand,
                it.vehicleModel, it.vehicleModelCode, it.vehicleModelCodeName, it.vehicleBrandCodeId, it.vehicleBrandCodeName, it.theftDt,
                it.lat, it.lon, it.content)
            // Koin builds the sheet with t as its parameter.
            val s: TheftSheet by inject { parametersOf(t) }
            s.show(requireActivity().supportFragmentManager, s.tag)
        }else{
            // On failure, handleApiResult chooses between setting retryEvent and showing it.error.
            // In either case, loadEvent is set afterwards.
            handleApiResult(it, {
                vmMain.retryEvent.setValue(true)
            }) {
                showMessageDialog(it.error)
            }
            vmSettings.loadEvent.setValue(true)
        }
    }
}
