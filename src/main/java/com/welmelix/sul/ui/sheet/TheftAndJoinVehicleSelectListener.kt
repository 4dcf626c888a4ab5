/*
 * Handles picks from the theft and join sheets' dropdowns, with index choosing both the branch and
 * the types that sheet and payload are cast to, so the caller must pair them to match. Each branch
 * reads the picked label from the clicked view's text and matches it against payload or sheet
 * state. It then writes the result back into the sheet's fields. Index 0 records a model code,
 * index 1 switches between a saved vehicle and direct entry, and any other index handles a brand
 * pick on the join sheet.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetJoinBinding
import com.welmelix.sul.databinding.SheetTheftBinding
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.ui.dialog.VehicleInputDialog
import kotlinx.coroutines.launch

class TheftAndJoinVehicleSelectListener<T>(val sheet:BaseBindingBottomSheetDialogFrag<*>, val payload: T, val index:Int):AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(index){
            0->{
                val theftSheet = (sheet as TheftSheet)
                val vModels = (payload as List<Code>)
                val Vcode = (view as TextView).text.toString()
                // find gives the first Code whose codeName equals the label, or null when none
                // matches, and that null is stored as well.
                val modelCode = vModels.find { code -> code.codeName == Vcode }
                theftSheet.modelCode = modelCode
            }
            1->{
                val theftSheet = (sheet as TheftSheet)
                // The payload is cast as nullable, so a null vehicle list leaves selectedVehicle
                // null in the saved-vehicle branch.
                val vehicleList = (payload as List<Vehicle>?)
                val vehicle = (view as TextView).text.toString()
                // The direct_input label turns on manual entry: the button row shows, the type
                // dropdown is set up, and the saved vehicle and both photo images are cleared.
                if(vehicle == theftSheet.getString(R.string.direct_input)){
                    (theftSheet.binding as SheetTheftBinding).buttonRow.visibility=View.VISIBLE
                    theftSheet.setupVehicleTypeDropdown()
                    theftSheet.selectedVehicle = null
                    theftSheet.binding.photo1img = null
                    theftSheet.binding.photo2img = null
                }
                else{
                    (theftSheet.binding as SheetTheftBinding).buttonRow.visibility=View.GONE
                    // A saved vehicle is matched by its plate text, and the manual type, brand and
                    // model codes are cleared; the photo lookup then gets a null ucId when nothing
                    // matched.
                    theftSheet.selectedVehicle = vehicleList?.find { vh -> vh.vehicleNum == vehicle }
                    theftSheet.vehicleType = null
                    theftSheet.brandCode = null
                    theftSheet.modelCode = null
                    theftSheet.loadUserPhoto(theftSheet.selectedVehicle?.ucId)
                }
            }
            else -> {
                val myOwnSheet = (sheet as JoinSheet)
                val vType = (payload as String)
                val modelName = (view as TextView).text.toString()
                // Any label other than your_brand is taken as a listed brand.
                if (modelName != myOwnSheet.getString(R.string.your_brand)) {
                    // The brand's position is found by codeName, stored on the sheet and used
                    // below to read the brand's codeId.
                    val brandIndex = myOwnSheet.vehicleBrands.indexOfFirst { model -> model.codeName == modelName }
                    myOwnSheet.vmMain.dismissEvent.value=""
                    myOwnSheet.vmMain.navigateEvent.value=""
                    myOwnSheet.brandIndex = brandIndex
                    // A new brand resets the model choice: modelIndex goes to -1, the third
                    // dropdown text is cleared and vehicleModels is emptied before models load
                    // again.
                    myOwnSheet.modelIndex=-1
                    (myOwnSheet.binding as SheetJoinBinding).step4.thirdDropdown.setText("")
                    // A null codeId is passed on as an empty string.
                    val brandId = myOwnSheet.vehicleBrands[brandIndex].codeId ?: ""
                    (myOwnSheet.binding as SheetJoinBinding).frameContainer.visibility = View.VISIBLE
                    myOwnSheet.vehicleModels = arrayListOf()

                    // The model lookup runs in the sheet's lifecycleScope with the type from
                    // payload and this brand's id.
                    myOwnSheet.lifecycleScope.launch {
                        vehicleModel(myOwnSheet, vType, brandId)
                    }
                } else {
                    // For your_brand the third dropdown gets a one-item list holding that same
                    // label, with a VehicleTypeClickListener of index 1, and a dialog is opened
                    // that also asks for the type.
                    val arr = arrayListOf(myOwnSheet.getString(R.string.your_brand))
                    (myOwnSheet.binding as SheetJoinBinding).step4.thirdDropdown.setAdapter(
                        ArrayAdapter(
                            myOwnSheet.requireContext(),
                            R.layout.dropdown_item,
                            arr
                        )
                    )

                    (myOwnSheet.binding as SheetJoinBinding).step4.thirdDropdown.setOnItemClickListener(VehicleTypeClickListener(myOwnSheet, 1))
                    val dialog = VehicleInputDialog(withType = true)

                    dialog.show(myOwnSheet.requireActivity().supportFragmentManager,dialog.tag)
                }
            }
        }

    }
}
