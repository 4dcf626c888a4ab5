/*
 * Fills the step-four model dropdown from a code-list reply. The loading frame is hidden first,
 * and a failed reply changes nothing else. Model codes and names each get a hint entry before the
 * server entries. Picking a row other than the hint stores the model index on the view model and
 * publishes that model's segment image link.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.result.CodeResult
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleModelCollector(private val sheet:JoinSheet) : FlowCollector<CodeResult> {

    override suspend fun emit(result: CodeResult) {
        val binding = sheet.binding
        binding.frameContainer.visibility= View.GONE
        if (result.result){
            with(binding.step4){
                result.codes?.let{
                    sheet.vehicleModels.add(Code(null, sheet.getString(R.string.vehicle_model_hint)))
                    sheet.vehicleModels.addAll(it)
                    sheet.vm.vehicleModelCodeNameList = arrayListOf()
                    sheet.vm.vehicleModelCodeNameList = ArrayList(it.map { code ->
                        code.codeName.orEmpty()
                    }.toMutableList())

                    sheet.vm.vehicleModelCodeNameList.add(0, sheet.getString(R.string.vehicle_model_hint))

                    thirdDropdown.setAdapter(ArrayAdapter(sheet.requireContext(), R.layout.vehicle_type_item, sheet.vm.vehicleModelCodeNameList))

                    // Position 0 is the hint and only sets an error. Otherwise position 3, for
                    // example, sends model index 2.
                    thirdDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        if (position == 0) thirdDropdown.error = sheet.getString(R.string.vehicle_type_prompt)
                        else  {
                            sheet.vm.changeModelCode(position-1)
                            sheet.vm.segImgLink.value = sheet.vehicleModels[position].segmentImgLink
                        }
                    }
                    thirdDropdown.setText("", false)

                }


                // An empty but non-null list also runs the block above, and this branch then
                // replaces that adapter with a hint-only one. A null list reaches only this
                // branch. Here every click just sets the prompt error.
                if(result.codes.isNullOrEmpty()){

                    val items: ArrayList<String?> = arrayListOf()

                    items.add(sheet.getString(R.string.vehicle_model_hint))
                    thirdDropdown.setAdapter(ArrayAdapter(sheet.requireContext(), R.layout.vehicle_type_item, items))


                    thirdDropdown.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, _, _ ->
                            thirdDropdown.error = sheet.getString(R.string.vehicle_type_prompt)
                        }
                }
            }
        }
    }
}
