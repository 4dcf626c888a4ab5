/*
 * After two seconds, each camera idle event publishes the camera target to messageEvent. This runs
 * until the coroutine is cancelled.
 */
package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.cameraIdleEvents
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun addIdle(frag: MapFrag) {
    delay(2000)
    frag.googleMap.cameraIdleEvents().collect { _ ->
        Timber.d("camera event")
        frag.vmMap.messageEvent.value = frag.googleMap.cameraPosition.target
    }
}
