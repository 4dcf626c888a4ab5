/*
 * When invoked with true, opens an AddVehicleSheet seeded with the view model's current vehicle,
 * unless a bottom sheet is already in the activity's fragment manager; false does nothing.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SheetOpenLambda(private val fragment: SettingsFrag) : (Boolean) -> Unit {
    override fun invoke(o: Boolean) {
        if (o) {
            // Don't open a second sheet while one is already showing
            for (fragment in fragment.requireActivity().supportFragmentManager.fragments.iterator()){
                if (fragment is BottomSheetDialogFragment) return
            }

            // The sheet is a lazy Koin delegate, so it is resolved at the show call, and
            // vehicleFlow is read at that moment.
            val dialog : AddVehicleSheet by fragment.inject(){
                parametersOf(fragment.vmMain.vehicleFlow.value)
            }
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }
    }
}
