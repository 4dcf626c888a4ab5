/*
 * Reacts to picks in the join and theft sheets' vehicle dropdowns, with index choosing the branch
 * and the sheet type it casts to. Indexes 0 to 3 compare the picked text with the yourown label
 * and, on a match, open a VehicleInputDialog without a type field; index 2 otherwise stores the
 * model's position. Index 4 and any other index map the picked type to CAR or MOTORCYCLE and
 * reload brands on the join or theft sheet.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.ui.dialog.VehicleInputDialog

class VehicleTypeClickListener(val sheet:BaseBindingBottomSheetDialogFrag<*>, val index:Int):AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(index){
            0->{
                val myOwnSheet = (sheet as JoinSheet)
                val modelName = (view as TextView).text.toString()
                // Only the yourown label triggers an action here; any other pick does nothing.
                if(modelName == myOwnSheet.getString(R.string.yourown)){
                    val dialog = VehicleInputDialog(withType = false)
                    dialog.show(myOwnSheet.requireActivity().supportFragmentManager,dialog.tag)
                }
            }
            1->{
                val myOwnSheet = (sheet as JoinSheet)
                val modelName = (view as TextView).text.toString()
                if(modelName == myOwnSheet.getString(R.string.yourown)){
                    val dialog = VehicleInputDialog(withType = false)
                    dialog.show(myOwnSheet.requireActivity().supportFragmentManager,dialog.tag)
                }
            }
            2-> {
                val myOwnSheet = (sheet as JoinSheet)
                val modelName = (view as TextView).text.toString()
                if (modelName != myOwnSheet.getString(R.string.yourown)) {
                    // The model position is that of the first element whose codeName matches, or
                    // -1 when none does.
                    val modelIndex = myOwnSheet.vehicleModels.indexOfFirst { element -> element.codeName == modelName }
                    myOwnSheet.vmMain.navigateEvent.value = ""
                    myOwnSheet.modelIndex = modelIndex
                } else {
                    val dialog = VehicleInputDialog(withType = false)
                    dialog.show(myOwnSheet.requireActivity().supportFragmentManager,dialog.tag)
                }
            }
            3->{
                val myOwnSheet = (sheet as JoinSheet)
                val modelName = (view as TextView).text.toString()
                if(modelName == myOwnSheet.getString(R.string.yourown)){
                    val dialog = VehicleInputDialog(withType = false)
                    dialog.show(myOwnSheet.requireActivity().supportFragmentManager,dialog.tag)
                }
            }
            4->{
                val myOwnSheet = (sheet as JoinSheet)
                val vType = (view as TextView).text.toString()
                // Every label other than the car string maps to MOTORCYCLE, so vehicleType is
                // always set here and the !! below holds.
                myOwnSheet.vehicleType = if (vType == myOwnSheet.getString(R.string.car)) "CAR" else "MOTORCYCLE"
                // A new type clears the model position, the model list and the settings model list
                // before the brands reload.
                myOwnSheet.modelIndex=-1
                myOwnSheet.vehicleModels  =   arrayListOf()
                myOwnSheet.settingsVm.setModelList(arrayListOf())
                myOwnSheet.loadVehicleBrands(myOwnSheet.vehicleType!!)
            }
            else->{
                val theftSheet = (sheet as TheftSheet)
                val vType = (view as TextView).text.toString()
                // The theft sheet uses the same two-way mapping but keeps no model state to reset.
                theftSheet.vehicleType = if (vType == theftSheet.getString(R.string.car)) "CAR" else "MOTORCYCLE"
                theftSheet.loadDirectVehicleBrand(theftSheet.vehicleType!!)
            }
        }

    }
}
