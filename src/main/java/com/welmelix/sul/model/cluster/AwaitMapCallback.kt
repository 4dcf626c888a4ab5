package com.welmelix.sul.model.cluster

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AwaitMapCallback(private val continuation:CancellableContinuation<GoogleMap>):OnMapReadyCallback {
    /**
     * This callback is triggered when the map is ready to be used.
     * Resumes the waiting coroutine with the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // A cancelled coroutine drops the map; a second onMapReady on the same continuation would
        // throw.
        continuation.resume(googleMap)
    }
}
