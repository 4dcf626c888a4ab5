/*
 * Turns a marker click into a shop-detail fetch using the ShopInfo stored as the marker's tag.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.maps.model.Marker
import com.welmelix.sul.model.ShopInfo
import kotlinx.coroutines.flow.FlowCollector

class MarkerClickCollector(
    private val frag: MapFrag
) : FlowCollector<Marker> {

    override suspend fun emit(value: Marker) {
        val shopInfo = value.tag
        // Untagged markers are ignored, and a tag of any other type throws ClassCastException.
        if (shopInfo != null){
            shopInfo as ShopInfo
            frag.fetchShopDetail(value, shopInfo.shopId, true)
        }
    }
}
