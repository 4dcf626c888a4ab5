package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.b

class InitCameraAction(
    private val frag: MapFrag
) {

    /**
     * Suspends while the flow emits, passing each event to CameraIdleCollector.
     */
    suspend operator fun invoke() {
        frag.googleMap
            .b()
            .collect(CameraIdleCollector(frag))
    }
}
