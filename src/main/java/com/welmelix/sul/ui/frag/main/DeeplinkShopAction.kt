/*
 * Turns loading on, then calls coShop in the fragment's lifecycle scope with the shop id and the
 * last known location.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeeplinkShopAction(
    private val frag: MapFrag,
    private val shopId: String
) {

    operator fun invoke() {
        // Null if locationLiveData holds no value yet.
        val newLocation = frag.vmMap.locationLiveData.value
        frag.vmMain.setLoading(true)
        frag.lifecycleScope.launch {
            coShop(frag, shopId, newLocation)
        }
    }
}
