/*
 * Collects the map's camera-idle events and forwards each one to CameraIdleCollector, suspending
 * while it collects.
 */
package com.welmelix.sul.ui.frag.main

import com.google.maps.android.ktx.cameraIdleEvents

class InitCameraAction(
    private val frag: MapFrag
) {

    suspend operator fun invoke() {
        frag.googleMap
            .cameraIdleEvents()
            .collect(CameraIdleCollector(frag))
    }
}

suspend fun initCamera(frag: MapFrag) = InitCameraAction(frag)()
