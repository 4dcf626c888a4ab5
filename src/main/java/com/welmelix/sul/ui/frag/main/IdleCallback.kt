/*
 * Returns a handler that, on true, launches addIdle in the fragment's lifecycle scope; on false,
 * removes the map's camera-idle listener.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun idleCallback(frag: MapFrag): (Boolean) -> Unit {
    return {
        when (it) {
            true -> frag.lifecycleScope.launch { addIdle(frag) }
            else -> frag.googleMap.setOnCameraIdleListener(null)
        }
    }
}
