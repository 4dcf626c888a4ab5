/*
 * Fetches one shop by id, sending the optional location as latitude and longitude strings, and
 * draws it as a new custom marker before zooming to it. For each successful result, a marker
 * layout is inflated with an icon chosen by admin status and the shop's isTemp value and a price
 * label. The layout is rendered to a bitmap and added to googleMap and to markers. The bottom
 * sheet is then hidden, and after 700 ms the camera zooms in. Only when that animation finishes is
 * the marker selected and the shop's detail shown.
 */
package com.welmelix.sul.ui.frag.main

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.binding.showToast
import com.welmelix.sul.databinding.LayoutMarkerBinding
import com.welmelix.sul.model.ShopInfo
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.delay

/**
 * The trailing lambda passed to shop is empty here, unlike the marker path, where it clears
 * loading.
 */
suspend fun MapFrag.fetchShop(shopId: String, location: Location?) {
    vmMap.shop(
        shopId,
        location?.latitude?.toString(),
        location?.longitude?.toString()
    ) {}.collect { shopRes ->
        if (!shopRes.result) {
            vmMain.setLoading(false)
            // Loading is cleared first; handleApiResult gets one handler that raises apiFailEvent
            // and one that toasts shopRes.error.
            handleApiResult(shopRes, { vmMain.apiFailEvent.value=true }, { showToast(shopRes.error)})
            return@collect
        }

        // A successful result without a shop ends this emission, and loading is not cleared on
        // this branch.
        val shop = shopRes.shop ?: return@collect

        // Missing coordinates fall back to "0", so a shop with null lat and lon is placed at 0.0,
        // 0.0.
        val lat = shop.lat ?: "0"
        val lon = shop.lon ?: "0"
        val inflator_ = LayoutInflater.from(requireContext())
        val marker_ = LayoutMarkerBinding.inflate(inflator_, null, false)

        // For admins with a non-empty isTemp, "2" gives icon_tmp_marker, while "0" or "3" use the
        // same getShopIcon lookup as other users.
        val admin_ = prefRepo.isAdmin
        if (admin_ && (!shop.isTemp.isNullOrEmpty())) {
            // "1" and "2" get their own markers, other unknown states get no icon
            when (shop.isTemp) {
                "1" -> marker_.icon.setImageResource(R.drawable.icon_new_marker)
                "2" -> marker_.icon.setImageResource(R.drawable.icon_tmp_marker)
                "0", "3" -> {
                    marker_.icon.setImageResource(
                        MapFrag.getShopIcon(
                            ShopInfo(
                                shop.shopId ?: "",
                                lat,
                                lon,
                                shop.isOpen,
                                shop.price,
                                false,
                                shop.isTemp
                            )
                        )
                    )
                }
            }
        } else {
            marker_.icon.setImageResource(
                MapFrag.getShopIcon(
                    ShopInfo(
                        shop.shopId ?: "",
                        lat,
                        lon,
                        shop.isOpen,
                        shop.price,
                        false,
                        shop.isTemp
                    )
                )
            )
        }

        when {
            // A null or empty price hides the label, "0" shows the free string, and any other
            // price, such as "1500", goes through DUtils.formatPrice.
            shop.price.isNullOrEmpty() -> marker_.label.visibility = View.GONE
            shop.price == "0" -> {
                marker_.label.visibility = View.VISIBLE
                marker_.label.text = getString(R.string.free)
            }
            else -> {
                marker_.label.visibility = View.VISIBLE
                marker_.label.text = DUtils.formatPrice(shop.price)
            }
        }

        // The inflated layout has no parent; it is only turned into the marker's bitmap icon.
        val marker = googleMap.addMarker(
            MarkerOptions().position(LatLng(lat.toDouble(), lon.toDouble())).icon(DUtils.toBitmapDescriptor(marker_.root))
        )
        if (marker != null) {
            // Anchor (0, 1) pins the image's bottom-left corner to the shop's position.
            marker.setAnchor(0f, 1f)
            marker.tag = ShopInfo(
                shop.shopId ?: "",
                lat,
                lon,
                shop.isOpen,
                shop.price,
                false,
                shop.isTemp
            )
            markers.add(marker)
        }
        // If addMarker returned null, the sheet is still hidden, but no camera move, selection or
        // detail follows.
        mapPersistBottomFrag.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        delay(700)
        if (marker != null) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(marker.position, 16.0f),
                resources.getInteger(R.integer.animate_duration),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        vmMap.selectEvent.value=marker
                        mapPersistBottomFrag.showShopDetail(shop,shopRes.sec)
                    }

                    override fun onCancel() {
                        // A cancelled animation only clears loading; the marker stays on the map
                        // unselected.
                        vmMain.setLoading(false)
                    }
                }
            )
        }
    }
}

/** A shop named by a deep link: drawn and opened. */
suspend fun coShop(frag: MapFrag, shopId: String, location: Location?) = frag.fetchShop(shopId, location)
