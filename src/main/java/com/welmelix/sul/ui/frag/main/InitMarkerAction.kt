package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.c

class InitMarkerAction(
    private val frag: MapFrag
) {

    /**
     * Suspends while the flow emits, passing every marker to MarkerClickCollector.
     */
    suspend operator fun invoke() {
        frag.googleMap
            .c()
            .collect(MarkerClickCollector(frag))
    }
}
