/*
 * Collects marker click events from the map and passes each one to MarkerClickCollector,
 * suspending while it collects.
 */
package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.markerClickEvents

class InitMarkerAction(
    private val frag: MapFrag
) {

    suspend operator fun invoke() {
        frag.googleMap
            .markerClickEvents()
            .collect(MarkerClickCollector(frag))
    }
}

suspend fun initMarkers(frag: MapFrag) = InitMarkerAction(frag)()
