/*
 * Handles item clicks in the add-vehicle sheet's drop-downs, with the kind number naming the list.
 * Kinds 0, 1, 2, 3 and 5 only react to the "Other" entry by opening a free-input dialog. Kind 4
 * records the chosen model. Any other kind treats the click as a vehicle type choice, resets the
 * model state and reloads brands.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.ui.dialog.VehicleInputDialog

class VehicleSelectListener(val sheet:AddVehicleSheet, val kind:Int): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(kind){
            0,1,2,3,5->{
                val tv = view as TextView
                // Any entry other than "Other" is ignored for these kinds.
                if(tv.text.toString()==sheet.getString(R.string.Other)){
                    val di = VehicleInputDialog(false)
                    di.show(sheet.requireActivity().supportFragmentManager,di.tag)
                }
            }
            4->{

                val model = (view as TextView).text.toString()
                if(model != sheet.getString(R.string.Other)) {
                    // Gives -1 when no model code has this name, which sheet.modelIndex then
                    // stores.
                    val index = sheet.modelCodes.indexOfFirst { it.codeName == model }
                    sheet.vmMain.navigateEvent.value = ""
                    sheet.modelIndex = index
                }
                else{
                    val dg = VehicleInputDialog(false)
                    dg.show(sheet.requireActivity().supportFragmentManager,dg.tag)
                }
            }
            else->{
                val whichVehicle = (view as TextView).text.toString()
                // Any text other than the car label maps to "MOTORCYCLE".
                sheet.vehicleType = if(whichVehicle == sheet.getString(R.string.car)) "CAR" else "MOTORCYCLE"
                sheet.modelIndex = -1
                // The model codes and the settings model list are emptied before brands load, so
                // no models from the previous type remain.
                sheet.modelCodes = ArrayList<Code>()
                sheet.settingsVm.setModelList(arrayListOf())
                // The vehicle type was set just above, so the force-unwrap cannot fail here.
                sheet.loadVehicleBrands(sheet.vehicleType!!)
            }

        }

    }
}
