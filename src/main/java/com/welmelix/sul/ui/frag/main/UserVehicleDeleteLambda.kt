/*
 * Deletes a user vehicle by ucId in a coroutine on the fragment's lifecycle scope; null or empty
 * ids are ignored, which is why the non-null assertion below holds.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UserVehicleDeleteLambda(private val fragment: SettingsFrag) : (String?) -> Unit {
    override fun invoke(ucId:String?) {

        if(ucId.isNullOrEmpty().not()){
            fragment.lifecycleScope.launch {
                fragment.userVehicleDelete(ucId!!)
            }
        }

    }
}
