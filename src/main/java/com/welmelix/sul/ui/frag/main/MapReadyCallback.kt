/*
 * Resumes a suspended coroutine's continuation with the GoogleMap once the map is ready, letting a
 * suspending caller await the map.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(
    private val continuation: CancellableContinuation<GoogleMap>
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
