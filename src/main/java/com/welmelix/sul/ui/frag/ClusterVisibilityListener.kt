package com.welmelix.sul.ui.frag

import androidx.lifecycle.Observer
import com.google.maps.android.clustering.ClusterManager

class ClusterVisibilityListener(
    private val clusterManager: ClusterManager<*>
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Reclusters only on becoming visible; hiding does nothing.
        if (isVisible) {
            clusterManager.cluster()
        }
    }
}

/** vmMap.closeEvent: true when the map shows again. */
fun clusterObserver(clusterManager: ClusterManager<*>) =
    Observer<Any?> { ClusterVisibilityListener(clusterManager)(it == true) }
