/*
 * Moves a map marker on each animation frame, placing it at the interpolated point between the
 * start and end positions. It also turns the marker from its start rotation toward the
 * destination's bearing along the shorter way round. An exception in a frame ends that frame's
 * update without reporting it.
 */
package com.welmelix.sul.utils

import android.animation.ValueAnimator
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.welmelix.sul.impl.LatLngInterpolator

class MarkerAnimationListener(
    val latLngInterpolator: LatLngInterpolator.LinearFixed,
    val startPosition: LatLng,
    val endPosition: LatLng,
    val marker: Marker,
    val startRotation: Float,
    val destination: Location
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {

        try {
            val fraction = animation.animatedFraction
            val newPosition = fraction.let { latLngInterpolator.interpolate(it, startPosition, endPosition) }
            marker.position = newPosition

            var rotation = destination.bearing
            // Shortest angular distance from the start rotation to the target bearing
            val bearing = ((rotation - startRotation + 360) % 360).let {
                // A difference above 180 becomes negative. For example, start 10 and bearing 350
                // give 340, then -20, so the marker turns back 20 degrees instead of forward 340.
                if ((if (it > 180) -1 else 1) > 0) it else (it - 360)
            }
            // Adding 360 before % keeps the result in [0, 360), because Kotlin's % keeps the sign
            // of the dividend. For example, fraction 1 with start 10 and bearing -20 gives 350.
            val newRotation = ((fraction * bearing + startRotation + 360) % 360)
            try{marker.rotation=newRotation}
            catch (ex:Exception){}

        }
        catch (ex:Exception){
            return
        }
    }
}
