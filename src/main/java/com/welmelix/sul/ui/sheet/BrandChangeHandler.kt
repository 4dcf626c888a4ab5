/*
 * Handles a brand choice. It writes the chosen text into the second dropdown, drops any earlier
 * model choice and model list, and resets the third dropdown to a one-entry placeholder list whose
 * clicks go to VehicleTypeClickListener at position 0.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import com.welmelix.sul.R

/**
 * 选择车型品牌监听器
 */
internal class BrandChangeHandler(
    private val sheet: JoinSheet
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A non-String value throws ClassCastException, while null or empty text leaves the brand
        // field as it was.
        val text = value as String?
        if (!TextUtils.isEmpty(text))
            sheet.binding.step4.secondDropdown.setText(text, false)

        sheet.modelIndex = -1
        sheet.vehicleModels = ArrayList()
        sheet.settingsVm.setModelList(ArrayList())

        sheet.settingsVm.vehicleModelCodeNameList.add(0,
            sheet.getString(R.string.insurance_car_model))
        sheet.binding.step4.thirdInputLayout.visibility = View.VISIBLE//显示 车型代码
        val cords = ArrayList<String>()
        cords.add(sheet.getString(R.string.insurance_car_model))
        sheet.binding.step4.thirdDropdown.setAdapter(ArrayAdapter(sheet.requireContext(),
            R.layout.item_select_vehicle_type,
            cords))

        sheet.binding.step4.thirdDropdown
            .setOnItemClickListener(VehicleTypeClickListener(sheet, 0))

        sheet.binding.step4.thirdDropdown.setText("", false)
    }
}
