/*
 * Handles the confirm button of a dialog shown over an add-vehicle sheet. If the sheet's vehicle
 * ucId is already in the main view model's used set, it shows a toast. Otherwise, when the user
 * has more than one vehicle, it stores that ucId as the selected one.
 */
package com.welmelix.sul.ui.sheet

import android.content.DialogInterface
import com.welmelix.sul.R
import com.welmelix.sul.ui.custom.HDToast

class ConfirmVehicleClickListener(val sheet:AddVehicleSheet):DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        val data = sheet.vmMain.userResult.value
        val vehicles  = data?.vehicles
        val veh = sheet.vehicle
        // A null vehicle counts as not used, so it skips the toast.
        val has = veh != null && sheet.vmMain.usesUcId.contains(veh.ucId)
        if(has) {
            val msg =sheet.getString(R.string.correspond)
            HDToast.showToast(msg)
        }
        else if(vehicles!=null&&vehicles.size>1){
            sheet.settingsVm.selectedUcId.value = veh?.ucId
        }
        // Runs on every branch, so the sheet closes even after the toast.
        sheet.dismissAllowingStateLoss()
    }
}
