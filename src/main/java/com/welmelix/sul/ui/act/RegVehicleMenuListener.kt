/*
 * Shows a vehicle registration dialog when the menu item is tapped, no vehicle is selected and the
 * skip preference is off.
 */
package com.welmelix.sul.ui.act

import android.view.MenuItem
import com.welmelix.sul.ui.dialog.RegVehicleDialog
import timber.log.Timber

class RegVehicleMenuListener(private val mainAct: MainAct): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (mainAct.mainVM.vehicleFlow.value == null && !mainAct.prefRepo.regVehicleSkip) {
            val dialog = RegVehicleDialog(mainDialogCallback(mainAct))
            try {
                dialog.show(mainAct.supportFragmentManager, dialog.tag)
            } catch (e: IllegalStateException) {
                Timber.d(e)
            }
        }
        // Returns true, consuming the click, only while no vehicle is selected, even when the
        // dialog was not shown.
        return mainAct.mainVM.vehicleFlow.value == null
    }
}
