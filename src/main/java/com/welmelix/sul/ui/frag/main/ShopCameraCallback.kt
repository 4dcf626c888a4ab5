/*
 * When the camera animation finishes, this selects the marker and opens the shop detail with
 * result.sec. If the animation is cancelled, neither happens.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.result.ShopResult

class ShopCameraCallback(
    private val frag: MapFrag,
    private val marker: Marker,
    private val shop: Shop,
    private val result: ShopResult
) : GoogleMap.CancelableCallback {
    override fun onCancel() {
    }

    override fun onFinish() {
        frag.vmMap.selectEvent.value = marker
        frag.mapPersistBottomFrag.showShopDetail(shop, result.sec)
    }

}
