/*
 * Submits a vehicle update. It turns on loading in the view model, then in a lifecycle-scope
 * coroutine resets selectedItems to an empty map and launches a nested coroutine that calls
 * modVehicle with the request.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.repo.dto.UserVehiclePUT
import kotlinx.coroutines.launch

class VehiclePutLambda(private val fragment: SettingsFrag) : (UserVehiclePUT)-> Unit {
    override fun invoke(put: UserVehiclePUT) {
        fragment.vmMain.setLoading(true)

        fragment.lifecycleScope.launch {
            fragment.vmMain.selectedItems = LinkedHashMap()

            fragment.lifecycleScope.launch {
                fragment.modVehicle(put)

            }
        }
    }
}
