/*
 * Waits until the map camera has stayed idle for two seconds, then passes the visible region's
 * bounds to the callback; each new idle event restarts the wait.
 */
package com.welmelix.sul.model.cluster

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoundariesListener(
    private val map: GoogleMap,
    private val boundariesSupplier: (LatLngBounds) -> Unit
): GoogleMap.OnCameraIdleListener {

    /**
     * Pending delayed report, cancelled by the next idle event; null before the first one.
     */
    private var cameraIdleJob: Job? = null

    override fun onCameraIdle() {
        // Debounce: only report the visible bounds once the camera has stayed idle for a while
        cameraIdleJob?.cancel()
        // The Main dispatcher keeps the map projection read on the UI thread.
        cameraIdleJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2000L)
            boundariesSupplier(map.projection.visibleRegion.latLngBounds)
        }
    }

}
