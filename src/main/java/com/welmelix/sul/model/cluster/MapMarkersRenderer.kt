package com.welmelix.sul.model.cluster

import android.app.Activity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/** Draws the community markers; [callback] hears when a marker's image is ready. */
class MapMarkersRenderer(
    activity: Activity,
    private val callback: Callback,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<MapMarker>,
) : DefaultClusterRenderer<MapMarker>(activity, googleMap, clusterManager) {

    interface Callback {
        fun onImageLoaded(icon: MapMarker.Icon)
    }

    override fun onBeforeClusterItemRendered(item: MapMarker, markerOptions: MarkerOptions) {
        markerOptions.title(item.title)
        callback.onImageLoaded(item.icon)
    }

    /** The marker carries its item, so a marker found on the map leads back to its post. */
    override fun onClusterItemRendered(clusterItem: MapMarker, marker: Marker) {
        marker.tag = clusterItem
    }
}
