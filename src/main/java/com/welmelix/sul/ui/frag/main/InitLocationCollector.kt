/*
 * Same as CameraIdleCollector: each event stores the camera's current target in messageEvent.
 */
package com.welmelix.sul.ui.frag.main

import kotlinx.coroutines.flow.FlowCollector

class InitLocationCollector(
    private val frag: MapFrag
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        frag.vmMap.messageEvent.value = frag.googleMap.cameraPosition.target
    }
}
