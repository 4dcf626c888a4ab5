/*
 * Each emitted event copies the map camera's current target into the view model's messageEvent.
 */
package com.welmelix.sul.ui.frag.main

import kotlinx.coroutines.flow.FlowCollector

class CameraIdleCollector(
    private val frag: MapFrag
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        frag.vmMap.messageEvent.value = frag.googleMap.cameraPosition.target
    }
}
