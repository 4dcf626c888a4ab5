/*
 * Coroutine body that shows the refresh button's loading state, reads the map's visible corners
 * and launches the bounds request.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommuFragLoadVisibleRegion internal constructor(private val frag: CommuFrag) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    // If reaching the button throws IllegalStateException, the loading state is skipped and the
    // request still runs.
    try {
      frag.binding.refreshButton.setLoading(true)
    } catch (e: IllegalStateException) {
      // ignored
    }
    val location = frag.vmMap.messageEvent.value
    // Example: south-west (37.50, 126.90) and north-east (37.56, 127.00) give coBoundsId(37.56,
    // 127.00, 37.50, 126.90).
    val nlat = frag.googleMap.projection.visibleRegion.latLngBounds.northeast.latitude
    val slat = frag.googleMap.projection.visibleRegion.latLngBounds.southwest.latitude
    val nlng = frag.googleMap.projection.visibleRegion.latLngBounds.northeast.longitude
    val slng = frag.googleMap.projection.visibleRegion.latLngBounds.southwest.longitude
    // Launched in the fragment's lifecycleScope, so the request is cancelled when that lifecycle
    // is destroyed.
    frag.lifecycleScope.launch {
      frag.coBoundsId(nlat, nlng, slat, slng)
    }
  }
}
