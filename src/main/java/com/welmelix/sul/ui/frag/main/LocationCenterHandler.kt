/*
 * Reacts to each location fix from the map view model by recording the local magnetic declination
 * on the fragment, centring the camera once and moving the car marker. cameraCenterObserver
 * ignores values that are null or not a Location and builds a new handler for every Location it
 * receives, so only the shared BooleanRef outlives a call and keeps the centring to a single time.
 * The first call that finds no marker only creates it, and later calls animate it from its old
 * position to the new fix.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.Observer
import android.animation.ValueAnimator
import android.hardware.GeomagneticField
import android.location.Location
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.welmelix.sul.R
import kotlin.jvm.internal.Ref

/**
 * Callback invoked on each location update.
 * Smoothly animates the location marker and centres the camera on the first fix.
 */
class LocationCenterHandler(
    private val frag: MapFrag,
    private val cameraCentered: Ref.BooleanRef
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // Declination in degrees for this position and the current time is stored as
        // frag.headingOffset; a positive value means magnetic north lies east of true north.
        val geomagneticField = GeomagneticField(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.altitude.toFloat(),
            System.currentTimeMillis()
        )
        frag.headingOffset = geomagneticField.declination

        if (!cameraCentered.element) {
            // First fix — jump camera to the current position
            val cameraPosition = CameraPosition.Builder()
                .target(com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude))
                .zoom(17f)
                .build()
            frag.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            // With a null or empty clusterEvent value the visible area is searched; otherwise the
            // current clusters are passed straight to showShopMarkers.
            val current = frag.vmMap.clusterEvent.value
            if (current.isNullOrEmpty()) frag.searchVisibleArea()
            else frag.showShopMarkers(frag.vmMap.clusterEvent.value.orEmpty(), false)

            // Set only after centring, so every later fix skips the camera jump and marker loading
            // and only updates the car marker.
            cameraCentered.element = true
        }

        // The early return means the first marker is placed at the fix without animation, and the
        // next fix starts the first animation.
        val selectedMarker = frag.selectedMarker ?: run {
            // No existing marker yet — create one
            val centerMarker = MarkerOptions()
                .position(com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_marker_simple))
            frag.selectedMarker = frag.googleMap.addMarker(centerMarker)
            location.altitude
            return
        }

        // Animate existing marker to new position
        val oldPosition = selectedMarker.position
        val endPosition = com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude)
        val startRotation = selectedMarker.rotation

        // Drives a fraction from 0 to 1 over 800 ms at constant speed; on each frame the listener
        // gets that fraction with the old and new positions, the marker, its starting rotation and
        // the fix.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 800
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(
            com.welmelix.sul.utils.MarkerAnimationListener(
                com.welmelix.sul.impl.LatLngInterpolator.LinearFixed(),
                oldPosition,
                endPosition,
                selectedMarker,
                startRotation,
                location
            )
        )
        animator.start()
    }
}

/** vmMap.cameraPosition carries each fix; the first one centres the camera. */
fun cameraCenterObserver(frag: MapFrag, cameraCentered: Ref.BooleanRef) =
    Observer<Any?> { (it as? Location)?.let(LocationCenterHandler(frag, cameraCentered)) }
