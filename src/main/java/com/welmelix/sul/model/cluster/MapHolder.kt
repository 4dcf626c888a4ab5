package com.welmelix.sul.model.cluster

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager

/** The community map's cluster state. */
class MapHolder {
    var clusterManager: ClusterManager<MapMarker>? = null
    var isVisibleAll = false
    var clickedCommuContent: Marker? = null

    /** The camera's rest goes to the bounds listener and the cluster manager; marker taps to the latter. */
    fun initialize(map: GoogleMap, cm: ClusterManager<MapMarker>, boundariesListener: BoundariesListener) {
        clusterManager = cm
        map.setOnCameraIdleListener {
            boundariesListener.onCameraIdle()
            cm.onCameraIdle()
        }
        map.setOnMarkerClickListener(cm)
    }

    fun matchBoundsAndAddMarkers(mapView: View, root: View, cm: ClusterManager<MapMarker>, list: Collection<MapMarker>) {
        cm.addItems(list)
        cm.cluster()
    }
}
