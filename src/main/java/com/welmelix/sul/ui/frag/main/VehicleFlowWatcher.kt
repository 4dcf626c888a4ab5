/*
 * Collects vehicleFlow and, for each non-null vehicle, reorders the user's vehicles so that
 * vehicle comes first, then refreshes the settings list. In vehicle mode it also saves the vehicle
 * as JSON, animates the change with DiffUtil and writes the new order back to userResultFlow.
 * collectVehicles suspends for as long as the flow keeps emitting.
 */
package com.welmelix.sul.ui.frag.main

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.recext.AdapterRes
import com.welmelix.sul.repo.data.Vehicle

class VehicleFlowWatcher(private val fragment: SettingsFrag) {
    suspend fun collectVehicles(){
        fragment.vmMain.vehicleFlow.collect{
            it?.let {
                // Move the emitted vehicle to the front, keeping the others in order
                val selected = ArrayList<Vehicle>()
                val unSelected = ArrayList<Vehicle>()
                // Example: vehicles [A, B, C] with B emitted gives [B, A, C]. If no ucId matches,
                // the order is unchanged. If the user has no vehicle list, selected stays empty
                // and the adapter is cleared.
                fragment.vmMain.userResultFlow.value?.vehicles?.let { vehicles ->
                    for (i in vehicles.indices) {
                        if(it.ucId== vehicles[i].ucId)
                            selected.add(vehicles[i])
                        else
                            unSelected.add(vehicles[i])
                    }
                    selected.addAll(unSelected)
                }

                // Only the vehicle option persists the choice and updates the shared user data;
                // other options just redisplay the list.
                if (fragment.vmMain.selectedOption== fragment.getString(R.string.vehicle)){
                    fragment.prefRepo.putVehicle(Gson().toJson(it))
                    fragment.binding.list.adapter?.let { adapter ->
                        val res = adapter as AdapterRes
                        // Diff against the new list before replacing the adapter's items
                        res.diffCallback.newList = selected
                        val result = DiffUtil.calculateDiff(res.diffCallback)
                        res.items.clear()
                        res.items.addAll(selected)
                        result.dispatchUpdatesTo(res)
                    }
                    // Later reads of userResultFlow then see the emitted vehicle first.
                    fragment.vmMain.userResultFlow.value?.vehicles= selected
                    fragment.loadUseList()
                }else
                    fragment.binding.list.adapter?.let { adapter ->
                        val res = adapter as AdapterRes
                        // This branch replaces the items without a diff and redraws the whole
                        // list.
                        val copy = ArrayList(selected)
                        res.items.clear()
                        res.items.addAll(copy)
                        res.notifyDataSetChanged()
                    }

                // The moved vehicle is at index 0, so scrolling to the top brings it into view.
                fragment.binding.list.scrollToPosition(0)
                fragment.vmMain.deleteEvent.value=true
            }
        }
    }

}
