/*
 * When given true, refills the brand and model dropdowns. Each text comes from the matching vmMain
 * event value if that is non-empty, otherwise from the chosen index, or is blank for index -1.
 * Both adapters are then rebuilt.
 */
package com.welmelix.sul.ui.sheet

import android.widget.ArrayAdapter
import com.welmelix.sul.R

/**
 * 恢复品牌和车型的选择
 */
internal class RestoreSelectionHandler(
    private val sheet: JoinSheet
) : (Any?) -> Unit {

    override fun invoke(flag: Any?) {
        // flag must be a non-null Boolean. False does nothing, while null or another type throws.
        if (flag as Boolean) {
            if (sheet.vmMain.dismissEvent.value.isNullOrEmpty()) {
                // For example, brandIndex 2 shows vehicleBrands[2].codeName, while -1 means no
                // brand and clears the text.
                if (sheet.brandIndex != -1) {
                    sheet.binding.step4.secondDropdown.setText(sheet.vehicleBrands[sheet.brandIndex].codeName,
                        false)
                } else
                    sheet.binding.step4.secondDropdown.setText("", false)
            }
            else
                sheet.binding.step4.secondDropdown.setText(sheet.vmMain.dismissEvent.value, false)

            if (sheet.vmMain.navigateEvent.value.isNullOrEmpty()) {
                // modelIndex is -1 after BrandChangeHandler runs, so a fresh brand choice leaves
                // this text empty unless navigateEvent holds a value.
                if (sheet.modelIndex != -1) {
                    sheet.binding.step4.thirdDropdown.setText(sheet.vehicleModels[sheet.modelIndex].codeName,
                        false)
                } else
                    sheet.binding.step4.thirdDropdown.setText("", false)
            }
            else
                sheet.binding.step4.thirdDropdown.setText(sheet.vmMain.navigateEvent.value, false)

            // The brand dropdown is filled from vehicleBrandNames, the names of the vehicleBrands
            // that the restored brand name comes from.
            sheet.binding.step4.secondDropdown.setAdapter(ArrayAdapter(sheet.requireContext(),
                R.layout.item_select_vehicle_type, sheet.vehicleBrandNames))

            sheet.binding.step4.thirdDropdown.setAdapter(ArrayAdapter(sheet.requireContext(),
                R.layout.item_select_vehicle_type, sheet.settingsVm.vehicleModelCodeNameList))
        }
    }
}
