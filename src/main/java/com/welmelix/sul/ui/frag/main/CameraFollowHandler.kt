/*
 * Rotates the map camera to a requested bearing with an animation, centred on the latest location
 * in vmMap.locationLiveData or, when there is none yet, on the camera's current target, while
 * keeping the present zoom and tilt.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import kotlinx.coroutines.launch

/**
 * Callback invoked with a new camera bearing.
 * Smoothly animates the camera to that bearing, centred on the last known location.
 */
class CameraFollowHandler(private val frag: MapFrag) : (Float) -> Unit {
    override fun invoke(bearing: Float) {
        // Runs in the fragment's lifecycle scope, so no camera update is made once that scope has
        // been cancelled.
        frag.lifecycleScope.launch {
            val cameraPosition = CameraPosition.Builder()
                .target(
                    frag.vmMap.locationLiveData.value?.let {
                        com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude)
                    } ?: run {
                        frag.googleMap.cameraPosition.target
                    }
                )
                .zoom(frag.googleMap.cameraPosition.zoom)
                .tilt(frag.googleMap.cameraPosition.tilt)
                .bearing(bearing)
                .build()
            // The animation length comes from the config_mediumAnimTime resource, and the null
            // callback means nothing is notified when it finishes or is cancelled.
            frag.googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                frag.resources.getInteger(R.integer.config_mediumAnimTime),
                null
            )
        }
    }
}
