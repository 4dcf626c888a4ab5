/*
 * Handles each new device location. It logs the location, publishes it to the map view model,
 * animates the camera to it at zoom 17, and then posts it as a LatLng to messageEvent.
 */
package com.welmelix.sul.ui.frag

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CommuFragLocationCollector internal constructor(private val frag: CommuFrag) : FlowCollector<Location> {

  public override suspend fun emit(location: Location) {
    Timber.d("location : $location")
    // LiveData value assignment must happen on the main thread, which holds when collection runs
    // in the fragment's lifecycleScope.
    frag.vmMap.locationLiveData.value = location
    val position = CameraPosition.Builder().target(LatLng(location.getLatitude(),
        location.getLongitude())).zoom(17.0F).build()
    frag.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position),
        frag.resources.getInteger(R.integer.cameraAnimDuration), null)
    frag.vmMap.messageEvent.value = LatLng(location.getLatitude(),
        location.getLongitude())
    Timber.d("${location.getLatitude()}, ${location.getLongitude()}")
  }
}
