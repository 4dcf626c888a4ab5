/*
 * Bridges the map fragment's asynchronous ready callback into a coroutine by resuming the waiting
 * continuation with the ready GoogleMap.
 */
package com.welmelix.sul.ui.sheet

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TheftSheetAwaitMapCallback(private val cont: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
      // Resume coroutine
      cont.resume(map)
    }
}
