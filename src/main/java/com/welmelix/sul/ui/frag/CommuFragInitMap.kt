/*
 * Suspends until the child map fragment delivers its GoogleMap, then sets the map's controls and
 * gestures, repositions the watermark and compass views, and wires marker clustering. The map, a
 * ClusterManager with a custom renderer and a boundaries listener fed from eventFlow are handed
 * together to mapHolder. View-model close and message events are then observed against the view
 * lifecycle. It must run inside a coroutine, and the googleMap property is assigned first because
 * every later step reads it.
 */
package com.welmelix.sul.ui.frag

import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.clustering.ClusterManager
import com.welmelix.sul.R
import com.welmelix.sul.model.cluster.BoundariesListener
import com.welmelix.sul.model.cluster.MapMarker
import com.welmelix.sul.model.cluster.MapMarkersRenderer
import com.welmelix.sul.utils.DUtils
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CommuFrag.initMap() {
    // Suspends until getMapAsync delivers the map; if no SupportMapFragment has id map, the null
    // reaches !! and throws.
    googleMap = (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.let { fragment ->
        suspendCancellableCoroutine<GoogleMap> { cont ->
            fragment.getMapAsync { googleMap ->
                cont.resume(googleMap)
            }
        }
    }!!

    googleMap.isTrafficEnabled = false
    googleMap.isIndoorEnabled = false
    googleMap.uiSettings.isCompassEnabled = true
    googleMap.uiSettings.isMapToolbarEnabled = false
    googleMap.uiSettings.isMyLocationButtonEnabled = false
    googleMap.uiSettings.isRotateGesturesEnabled = true
    googleMap.uiSettings.isTiltGesturesEnabled = false
    googleMap.uiSettings.isZoomControlsEnabled = false

    // Move the Google logo to the top start corner
    val googleWatermark =
        binding.root.findViewWithTag<View>("GoogleWatermark")
    // A subject of 0 removes a rule and -1 is RelativeLayout.TRUE, so the bottom, left and end
    // anchors are cleared and the start and top anchors are set.
    googleWatermark.layoutParams = (googleWatermark.layoutParams as RelativeLayout.LayoutParams).apply {
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        addRule(RelativeLayout.ALIGN_PARENT_START, -1)
        addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
        addRule(RelativeLayout.ALIGN_PARENT_END, 0)
    }

    // Move the compass to the top start corner
    val locationButton =
        binding.root.findViewWithTag<View>("GoogleMapCompass")
    locationButton.layoutParams = (locationButton.layoutParams as RelativeLayout.LayoutParams).apply {
        // The compass is fixed at 48 dp square and placed below the top edge by the dp290
        // dimension.
        width = DUtils.dpToPx(48)
        height = DUtils.dpToPx(48)
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        addRule(RelativeLayout.ALIGN_PARENT_START, -1)
        addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
        addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        marginStart = resources.getDimensionPixelSize(R.dimen.dp20)
        topMargin = resources.getDimensionPixelSize(R.dimen.dp290)
    }


    val boundariesListener =
        BoundariesListener(googleMap, initBoundariesListener(eventFlow))
    val clusterManager =
        ClusterManager<MapMarker>(requireActivity(), googleMap)
    clusterManager.setRenderer(
        MapMarkersRenderer(
            requireActivity(),
            this@initMap,
            googleMap,
            clusterManager
        )
    )
    this@initMap.mapHolder.initialize(googleMap, clusterManager, boundariesListener)
    vmMap.closeEvent.observe(viewLifecycleOwner, clusterObserver(clusterManager))
    clusterManager.setOnClusterClickListener(
        clusterClickListener(clusterManager)
    )
    // A mutable flag, false at first, is handed by reference to the loading observer.
    val isEnable = Ref.BooleanRef()
    vmMap.messageEvent.observe(viewLifecycleOwner, loadingObserver(isEnable,frag = this@initMap))
}

/**
 * Returning true marks each cluster click as consumed after onClusterClick runs.
 */
fun CommuFrag.clusterClickListener(clusterManager: ClusterManager<MapMarker>) =
    ClusterManager.OnClusterClickListener<MapMarker> {
        CommuFrag.onClusterClick(this, clusterManager, it)
        true
    }
