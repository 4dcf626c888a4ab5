/*
 * Loads a shop for a marker that is already on the map, so no marker is drawn here. With
 * showSheetView true, a successful result selects the marker and opens the detail sheet at once.
 * Otherwise the sheet is hidden, and after 700 ms the camera zooms to the marker at level 16.
 * Selection and detail then happen in onFinish.
 */
package com.welmelix.sul.ui.frag.main

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.binding.showToast
import kotlinx.coroutines.delay

suspend fun MapFrag.fetchShop(shopId: String, location: Location?,showSheetView:Boolean,marker: Marker) {
    // Here the trailing lambda passed to shop clears loading.
    vmMap.shop(shopId,location?.latitude?.toString(),location?.longitude?.toString()){vmMain.setLoading(false)}.collect { shopRes ->
            if (!shopRes.result) {
                vmMain.setLoading(false)
                handleApiResult(shopRes, { vmMain.apiFailEvent.value=true }, { showToast(shopRes.error)})
                return@collect
            }
            // A result without a shop stops here and leaves the sheet and camera untouched.
            val shop = shopRes.shop ?: return@collect
            if (showSheetView){
                vmMap.selectEvent.value=marker
                mapPersistBottomFrag.showShopDetail(shop,shopRes.sec)
                return@collect
            }
            mapPersistBottomFrag.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            delay(700)
            // The zoom target is the tapped marker's own position, not the shop's returned
            // coordinates.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(marker.position, 16.0f),
                resources.getInteger(R.integer.animate_duration),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        vmMap.selectEvent.value=marker
                        mapPersistBottomFrag.showShopDetail(shop,shopRes.sec)
                    }
                    override fun onCancel() {
                        // On cancel, the marker is not selected and no detail is shown.
                        vmMain.setLoading(false)
                    }
                }
            )
        }
}

/** A tapped shop marker: its details, with the camera moved there unless [isLocated]. */
suspend fun callCoShops(frag: MapFrag, shopId: String, location: Location?, isLocated: Boolean, marker: Marker) =
    frag.fetchShop(shopId, location, isLocated, marker)

/** The refresh button searches the visible area again. */
suspend fun refreshShops(frag: MapFrag) = frag.searchVisibleArea()

/** The location button: the camera goes to the last fix (MapFrag's locateEvent observer). */
suspend fun locChg(frag: MapFrag) {
    frag.vmMap.locateEvent.value = true
}
