/*
 * Shows a dialog bound to prefRepo and vmMain that hosts a child SupportMapFragment. Once the map
 * is ready it is kept in googleMap, and its camera is placed at the last saved position or a fixed
 * fallback.
 */
package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogRiderMapBinding

/**
 * A map with a centre mark; the binding's confirm opens the address page for the camera centre.
 */
class RiderMapDialog : BaseBindingDialogFrag<DialogRiderMapBinding>(R.layout.dialog_rider_map) {

    /**
     * Set only inside the getMapAsync callback, so reading it before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.prefRepo = prefRepo
        binding.vmMain = vmMain
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no SupportMapFragment has the id frag_map, the as? cast yields null and the map is
        // never set up.
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.frag_map) as? SupportMapFragment)?.getMapAsync { map ->
            googleMap = map
            // Starts at the last saved position, or at the app's default centre.
            val lat = prefRepo.lastLat.toDoubleOrNull() ?: 10.8230989
            // Each coordinate falls back on its own, so a blank or malformed lastLng with a valid
            // lastLat mixes saved and default values.
            val lng = prefRepo.lastLng.toDoubleOrNull() ?: 106.6296638
            // moveCamera places the camera at once, without animation, at zoom 17.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 17f))
        }
    }
}
