/*
 * Opens the add-vehicle sheet from the map screen once frag.loadUser has run its callback, unless
 * the loaded user already has too many vehicles; dialogCallback exposes this action as a plain
 * function.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.R
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AddVehicleAction(private val frag: MapFrag) : () -> Unit {
    override fun invoke() {
        frag.loadUser {
            val vehicles = frag.vmMain.userResult.value?.vehicles
            // Five or more vehicles shows the limit toast; a null list, an empty list or up to
            // four vehicles goes on to the sheet.
            if (!vehicles.isNullOrEmpty() && vehicles.size > 4) {
                HDToast.showToast(frag.getString(R.string.vehicle_limit_full))
            } else {
                val sheet by frag.inject<AddVehicleSheet> {
                    parametersOf(null)
                }
                sheet.show(
                    frag.requireActivity().supportFragmentManager,
                    sheet.tag
                )
            }
        }
    }
}

/** RegVehicleDialog's confirm opens the add-vehicle sheet. */
fun dialogCallback(frag: MapFrag): () -> Unit = AddVehicleAction(frag)
