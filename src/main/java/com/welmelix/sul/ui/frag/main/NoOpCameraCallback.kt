/*
 * Camera animation callback whose cancel and finish handlers do nothing.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.maps.GoogleMap

/**
 * no-op CancelableCallback
 */
class NoOpCameraCallback : GoogleMap.CancelableCallback {
    override fun onCancel() {}
    override fun onFinish() {}
}
