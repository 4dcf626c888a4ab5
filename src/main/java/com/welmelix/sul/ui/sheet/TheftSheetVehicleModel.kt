/*
 * Loads the vehicle model codes for a vehicle type and model and fills the theft sheet's brand
 * dropdown with their names, wiring selection to TheftAndJoinVehicleSelectListener. For an
 * existing theft record it preselects the stored model once, then sets newTheft so that later
 * loads skip that step. Failures go to the sheet's result handling, whose first callback sets
 * shareEvent and dismisses the sheet.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.ArrayAdapter
import com.welmelix.sul.R
import com.welmelix.sul.repo.result.CodeResult

class TheftSheetVehicleModel(
    private val sheet: TheftSheet,
    private val vehicleType: String,
    private val vehicleModel: String,
) {
    internal suspend fun load() {
        sheet.vmMain.run {
            fetchVehicleModel(vehicleType, vehicleModel) {
                sheet.binding.photoContainer.run {
                    visibility = View.GONE
                }
            }.collect { result: CodeResult ->
                sheet.binding.photoContainer.run {
                    // The container is hidden again on every emitted result, whether it succeeded
                    // or failed.
                    visibility = View.GONE
                }
                when (result.result) {
                    true -> {
                        // A null codes list leaves the dropdown untouched; the codes@ label lets
                        // the listener receive the list rather than the dropdown.
                        result.codes?.run codes@{
                            sheet.binding.brandDropdown.run {
                                setAdapter(
                                    ArrayAdapter(
                                        sheet.requireContext(),
                                        R.layout.exposed_dropdown_text,
                                        map { code ->
                                            code.codeName
                                        }
                                    ),
                                )
                                onItemClickListener = TheftAndJoinVehicleSelectListener(
                                    sheet,
                                    this@codes,
                                    0
                                )
                                // Preselection applies only to an existing theft whose
                                // ucVehicleType is null or empty. Example: a stored name that
                                // matches no code still sets the text but leaves modelCode null.
                                if (!sheet.newTheft) {
                                    sheet.theft?.run {
                                        if (ucVehicleType.isNullOrEmpty()) {
                                            setText(vehicleModelCodeName)
                                            sheet.modelCode = firstOrNull {
                                                it.codeName == vehicleModelCodeName
                                            }
                                        }
                                    }
                                }
                                sheet.newTheft = true
                            }
                        }
                    }

                    else -> {
                        sheet.handleResult(result, {
                            sheet.vmMain.shareEvent.value = true
                            sheet.dismissAllowingStateLoss()
                        }) {}
                    }
                }
            }
        }
    }
}
