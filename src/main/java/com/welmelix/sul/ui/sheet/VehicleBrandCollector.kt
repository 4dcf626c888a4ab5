/*
 * Fills the step-four brand dropdown from a code-list reply and wires its selection handler. The
 * loading frame is hidden first, and a failed reply changes nothing else. On success, a hint entry
 * goes before the server codes in both the brand codes and the brand names. Choosing a brand
 * stores it on the view model, updates the vehicle type selection and loads that brand's models.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.result.CodeResult
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleBrandCollector(private val sheet:JoinSheet, private val vehicleType:String) : FlowCollector<CodeResult> {

    override suspend fun emit(result: CodeResult) {
        val binding = sheet.binding
        binding.frameContainer.visibility= View.GONE
        if (result.result){
            with(binding.step4) {

                result.codes?.let{
                    sheet.vehicleBrands.add(Code(null, sheet.getString(R.string.vehicle_type_hint)))
                    sheet.vehicleBrands.addAll(it)
                    sheet.vehicleBrandNames.clear()
                    sheet.vehicleBrandNames = ArrayList(it.map { code ->
                        code.codeName.orEmpty()
                    }.toMutableList())

                    sheet.vehicleBrandNames.add(0, sheet.getString(R.string.vehicle_type_hint))

                    secondDropdown.setAdapter(ArrayAdapter(sheet.requireContext(), R.layout.vehicle_type_item, sheet.vehicleBrandNames))

                    // Position 0 is the hint row and only sets an error. For any other row,
                    // position-1 is the index into the server list: tapping the third row
                    // (position 2) passes 1.
                    secondDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        if (position == 0) secondDropdown.error = sheet.getString(R.string.vehicle_type_prompt)
                        else {
                            sheet.vm.selectedVehicleBrand = sheet.vehicleBrands[position]
                            // Compares the first name entry, which was set to the hint string
                            // above, with the requested vehicleType. When they match, models load
                            // with flags 0 and true. Otherwise the model text is cleared, flags 1
                            // and false are used, and segImgLink is reset.
                            if(sheet.vehicleBrandNames[0]==vehicleType){
                                sheet.vm.changeVehicleType(position-1,0)
                                sheet.loadVehicleModels(sheet.vm.selectedVehicleBrand?.codeId,position-1, true)
                            } else {
                                thirdDropdown.setText("", false)
                                sheet.vm.changeVehicleType(position-1,1)
                                sheet.loadVehicleModels(sheet.vm.selectedVehicleBrand?.codeId,position-1, false)
                                sheet.vm.segImgLink.value = "0"
                            }

                        }
                    }

                    // Both dropdowns start blank once the new brand list is bound.
                    secondDropdown.setText("", false)
                    thirdDropdown.setText("", false)


                }

            }
        }
    }
}
