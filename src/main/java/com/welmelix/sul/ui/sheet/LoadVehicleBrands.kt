/*
 * Loads the brand codes for a vehicle type, fills the type dropdown with their names and sends
 * item clicks to SelectionItemClickListener with the value 1. When an existing theft has an empty
 * ucVehicleType, it preselects the stored brand and goes on to loadVehicleModel.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.ArrayAdapter
import com.welmelix.sul.R

suspend fun TheftSheet.directVehicleBrand(vehicleType: String) {
    vmMain.rRepo.vehicleBrand(vehicleType) { binding.photoContainer.visibility = View.GONE }
        .collect { result ->
            binding.photoContainer.visibility = View.GONE
            if (result.result) {
                // A null codes list leaves the dropdown untouched, even on success.
                result.codes?.let { codes ->
                    binding.typeDropdown.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.exposed_dropdown_popup_item,
                            codes.map { it.codeName })
                    )
                    binding.typeDropdown.setOnItemClickListener(
                        SelectionItemClickListener(
                            this,
                            codes,
                            vehicleType,
                            1
                        )
                    )

                    //if user is updating a theft
                    if (!newTheft && theft != null && theft?.ucVehicleType.isNullOrEmpty()) {
                        // The stored brand name is matched against the loaded codes. With no
                        // match, brandCode becomes null and loadVehicleModel receives an empty
                        // code id.
                        theft?.let { theft ->
                            binding.typeDropdown.setText(theft.vehicleBrandCodeName)
                            brandCode = codes.firstOrNull { it.codeName == theft.vehicleBrandCodeName }
                            loadVehicleModel(vehicleType, brandCode?.codeId ?: "")
                        }
                    }
                }
            } else {
                // On failure only the share-event callback does any work, so no error is shown
                // here.
                handleResult(
                    result,
                    {
                        vmMain.shareEvent.value = true
                        dismissAllowingStateLoss()
                    },
                    {}
                )
            }
        }
}
