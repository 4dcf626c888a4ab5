/*
 * When invoked with true, reloads the user, then opens an empty AddVehicleSheet if the vehicle
 * limit allows it, or shows a "maximum" toast otherwise. The check and the sheet both run inside
 * the loadUser callback.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmelix.sul.R
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ShowVehicleSheetLambda(private val fragment: SettingsFrag) : (Boolean) -> Unit {
    override fun invoke(o: Boolean) {
        if (o)
            fragment.loadUser {
                // A null or empty vehicle list passes the first test; otherwise the count must be
                // at most 4. With 4 vehicles the sheet opens to add a fifth, and with 5 the toast
                // appears.
                if (fragment.vmMain.userResultFlow.value?.vehicles?.isEmpty()!=false ||
                    fragment.vmMain.userResultFlow.value?.vehicles?.size!!<=4) {
                    // Don't open a second sheet while one is already showing
                    for (fragment in fragment.requireActivity().supportFragmentManager.fragments.iterator()) {
                        // This returns only from the loadUser callback, so no sheet and no toast
                        // are shown.
                        if (fragment is BottomSheetDialogFragment) return@loadUser
                    }

                    // A null parameter opens the sheet without a preselected vehicle.
                    val dialog: AddVehicleSheet by fragment.inject { parametersOf(null) }
                    dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)

                }else{
                    HDToast.showToast(fragment.getString(R.string.maximum))
                }
            }
    }
}
