/*
 * Handles a brand picked from a drop-down on one of two sheets. Kind 0 works on the add-vehicle
 * sheet: a known brand resets the model selection and loads that brand's models. The "other brand"
 * entry instead opens a free-input dialog. Any other kind works on the theft sheet: it looks up
 * the brand code in a supplied list and loads models.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetAddVehicleBinding
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.ui.dialog.VehicleInputDialog

class SelectionItemClickListener( val owner: BaseBindingBottomSheetDialogFrag<*>, val extra:Any,
                                  val vehicleType:String,val kind:Int):
        AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // This is the fallback brand id that is passed when no code id is found.
        var s = ""
        when(kind){
            0->{
                val sheet=owner as AddVehicleSheet
                val dbVal =extra as SheetAddVehicleBinding
                // The tapped row's text is the brand name, so rows must be TextViews.
                val brand = (view as TextView).text.toString()

                if(brand != sheet.getString(R.string.other_brand)){
                    // The brand code is matched by its display name. The first match wins if names
                    // repeat.
                    val index = sheet.brandCodes.indexOfFirst { it.codeName == brand }
                    // Both view-model events are set to empty strings before the brand index
                    // changes.
                    sheet.vmMain.dismissEvent.value = ""
                    sheet.vmMain.navigateEvent.value = ""
                    sheet.brandIndex =index
                    // modelIndex -1 means no model is chosen, and makeInput is cleared to match.
                    sheet.modelIndex = -1
                    (sheet.binding as SheetAddVehicleBinding).makeInput.setText("")
                    val code = sheet.brandCodes.get(index)
                    // A code with a null codeId is loaded with the empty fallback id.
                    sheet.loadVehicleModels(vehicleType,code.codeId ?: s)
                }
                else{
                    // For "other brand", the make list shrinks to a single "other brand" entry.
                    // Its clicks are routed to VehicleSelectListener kind 3, which only reacts to
                    // the "Other" entry.
                    val brandAdapter = ArrayAdapter<String>(sheet.requireContext(), R.layout.input_field,
                        arrayListOf(sheet.getString(R.string.other_brand)))
                    dbVal.makeInput.setAdapter(brandAdapter)
                    dbVal.makeInput.setOnItemClickListener(VehicleSelectListener(sheet,3))
                    // The dialog is created with true on the brand path, whereas
                    // VehicleSelectListener always passes false.
                    val di = VehicleInputDialog(true)
                    di.show(sheet.requireActivity().supportFragmentManager,di.tag)
                }
            }
            else ->{
                val sheet = owner as TheftSheet
                val brands = extra as List<Code>
                val brand = (view as TextView).text.toString()
                // Gives null when no brand in the list has this name. Models are then still
                // loaded, with an empty id.
                sheet.brandCode  = brands.find { it.codeName == brand }
                if(sheet.brandCode!=null){
                    s = sheet.brandCode?.codeId ?: ""
                }
                sheet.loadVehicleModel(vehicleType,s)
            }
        }

    }
}
