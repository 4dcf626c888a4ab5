/*
 * Waits 1.5 seconds, then hands every camera-idle event of the map to InitLocationCollector; run
 * stays suspended while collecting.
 */
package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.cameraIdleEvents
import kotlinx.coroutines.delay

class MapInitCollector(private val frag: MapFrag) {
    suspend fun run() {
        delay(1500)
        frag.googleMap.cameraIdleEvents().collect(InitLocationCollector(frag))
    }
}

suspend fun collectMapInit(frag: MapFrag) = MapInitCollector(frag).run()
