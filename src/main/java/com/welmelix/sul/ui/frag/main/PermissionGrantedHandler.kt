/*
 * Starts location tracking once location permission is granted: a lifecycle-scoped coroutine
 * collects vmMap's location flow and, for each fix, stores it in locationLiveData, animates the
 * camera to it at zoom 17 and posts its coordinates to messageEvent. Denial does nothing. The
 * top-level function builds the listener from the view and the fragment.
 */
package com.welmelix.sul.ui.frag.main

import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.gun0912.tedpermission.PermissionListener
import com.welmelix.sul.R
import kotlinx.coroutines.launch
import timber.log.Timber

class PermissionGrantedHandler(
    private val view: View,
    private val frag: MapFrag
) : PermissionListener {
    override fun onPermissionGranted() {
        // The view must be an ImageButton; any other view makes this cast throw ClassCastException
        // before tracking starts.
        view as ImageButton

        // Start location tracking
        frag.lifecycleScope.launch {
            val context = frag.requireContext()
            // Collection lasts until the fragment's lifecycle scope is cancelled, and each granted
            // callback launches another collector.
            frag.vmMap.getLocationFlow(context).collect { location ->
                Timber.d("location : $location")
                frag.vmMap.locationLiveData.value = location
                // Animate camera to current location
                val locationCamera = CameraPosition.Builder()
                    .target(LatLng(location.latitude, location.longitude))
                    .zoom(17f)
                    .build()

                frag.googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(locationCamera),
                    frag.resources.getInteger(R.integer.config_mediumAnimTime),
                    null
                )
                frag.vmMap.messageEvent.value =
                    LatLng(location.latitude, location.longitude)
                Timber.d("${location.latitude}, ${location.longitude}")
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
    }
}

fun locationPermissionListener(view: View, frag: MapFrag) = PermissionGrantedHandler(view, frag)
