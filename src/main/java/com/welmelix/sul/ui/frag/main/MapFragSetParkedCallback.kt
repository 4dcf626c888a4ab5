/*
 * Turns each emitted list of Uses into parked-car markers on the fragment's map. Every call first
 * removes all markers held in frag.selectedShops, then publishes the filtered rented shops, then
 * adds one marker for each use of the selected vehicle that has coordinates and stores it back in
 * selectedShops. setParkedCallback wraps this in a LiveData Observer. The map must be ready and
 * the fragment attached, because googleMap and requireContext are read on each call.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.Observer
import android.view.LayoutInflater
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welmelix.sul.R
import com.welmelix.sul.databinding.LayoutMarkerBinding
import com.welmelix.sul.model.ShopInfo
import com.welmelix.sul.repo.data.Uses
import com.welmelix.sul.utils.DUtils

class MapFragSetParkedCallback(val frag: MapFrag) : Function1<List<Uses>?, Unit> {

    override fun invoke(usesList: List<Uses>?) {
        val vehicle = frag.vmMain.selectedVehicle.value
        val shops = frag.selectedShops

        // This clearing runs even when usesList is null, so a null emission removes every parked
        // marker.
        val iterator = shops.iterator()
        while (iterator.hasNext()) {
            iterator.next().remove()
            iterator.remove()
        }

        // Only shops used by the currently selected vehicle get a parked marker; those shops are
        // the rented ones, which showShopMarkers and the parked-shop button read.
        frag.vmMain.rentedShops.value = usesList?.filter { vehicle?.ucId == it.ucId }
        usesList?.forEach {
            val shopLat = it.shopLat
            val shopLon = it.shopLon
            val ucId = it.ucId
            if (!shopLat.isNullOrEmpty() && !shopLon.isNullOrEmpty() && vehicle?.ucId == ucId) {
                val binding = LayoutMarkerBinding.inflate(
                    LayoutInflater.from(frag.requireContext())
                )
                binding.icon.setImageResource(R.drawable.car_parked)
                frag.googleMap.addMarker(
                    MarkerOptions()
                        .position(
                            LatLng(
                                shopLat.toDouble(),
                                shopLon.toDouble()
                            )
                        )
                        .icon(DUtils.createIcon(binding.root))
                )
                    ?.apply {
                        // Places the icon's bottom-left corner on the shop position instead of the
                        // default bottom-centre.
                        setAnchor(0F, 1F)
                        // A missing shopId is stored as an empty string.
                        tag = ShopInfo(
                            it.shopId ?: "",
                            shopLat,
                            shopLon,
                            null,
                            it.pkingPrice,
                            true,
                            null
                        )
                    }
                    ?.also {
                        // Only markers that addMarker returned are kept, and these are what the
                        // next call removes.
                        shops.add(it)
                    }
            }
        }
    }
}

/**
 * Each emission builds a new callback object, which holds nothing beyond frag.
 */
fun setParkedCallback(frag: MapFrag) = Observer<List<Uses>?> { MapFragSetParkedCallback(frag)(it) }
