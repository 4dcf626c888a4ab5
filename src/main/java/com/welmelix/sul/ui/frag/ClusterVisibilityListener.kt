package com.welmelix.sul.ui.frag

import com.google.maps.android.clustering.ClusterManager

class ClusterVisibilityListener(
    private val clusterManager: ClusterManager<*>
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // a() runs only on becoming visible; hiding does nothing.
        if (isVisible) {
            clusterManager.a()
        }
    }
}
