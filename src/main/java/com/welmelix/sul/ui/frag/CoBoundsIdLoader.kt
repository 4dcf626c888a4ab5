/*
 * Loads community threads for a map rectangle in two requests: the first fetches content ids
 * inside the given bounds, and the second posts those ids to fetch full contents. The contents are
 * stored on vmMap, filtered to the fragment's current visibleBounds and turned into MapMarker
 * objects. These are reconciled with the cluster manager by set difference against the fragment's
 * markers field. Loading indicators on vmMain and the refresh button are cleared on the empty,
 * failure and detail-response paths.
 */
package com.welmelix.sul.ui.frag

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.binding.showError
import com.welmelix.sul.databinding.FragCommuBinding
import com.welmelix.sul.model.cluster.MapMarker
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import kotlinx.coroutines.launch

internal suspend fun CommuFrag.loadCoBoundsId(
    latStart: Double, lonStart: Double, latEnd: Double, lonEnd: Double
) {
    // The strings are passed as latStart, latEnd, lonStart, lonEnd, not in the parameter order,
    // and the trailing lambda clears the main loading flag.
    vmMap.reportRepo.commuThread(latStart.toString(), latEnd.toString(), lonStart.toString(), lonEnd.toString(), {
        vmMain.setLoading(false)
    }).collect { result ->
            if (result.result) {
                // Each id is read with !!, and the new list replaces any ids held before.
                result.contents?.let { items ->
                    vmMap.commuBoundsListIds = items.mapTo(ArrayList()) { it.contentId!! }
                    // The detail request runs in its own coroutine, so the outer collect does not
                    // wait for it and the empty check below runs at once.
                    lifecycleScope.launch {
                        vmMap.reportRepo.commuThread(CommuThreadListPOST(vmMap.commuBoundsListIds), {
                            vmMain.setLoading(false)
                            // An IllegalStateException from reaching the binding is ignored, so a
                            // missing view does not stop the collector.
                            try { (binding as FragCommuBinding).refreshButton.setLoading(false) } catch (_: IllegalStateException) {}
                        }).collect { innerResult ->
                            vmMain.setLoading(false)
                            try { (binding as FragCommuBinding).refreshButton.setLoading(false) } catch (_: IllegalStateException) {}
                            if (innerResult.result) {
                                // Drop the first batch of 100 ids, or all of them when fewer are left
                                vmMap.commuBoundsListIds = vmMap.commuBoundsListIds.toMutableList().apply {
                                    // With 250 ids, the first 100 are removed and 150 remain; with
                                    // 40, the list becomes empty.
                                    if (size >= 100) subList(0, 100).clear() else clear()
                                }
                                vmMap.isSearch = false
                                innerResult.contents?.let { items ->
                                    vmMap.commuBoundsListContents = items
                                     visibleBounds?.let { visibleBounds ->
                                        val markerList = vmMap.commuBoundsListContents
                                            ?.filter {
                                                // Missing coordinates fall back to 0.0, and the
                                                // comparisons are strict, so a point exactly on an
                                                // edge is excluded.
                                                val itemLat = it.lat?.toDouble() ?: 0.0
                                                val itemLng = it.lon?.toDouble() ?: 0.0
                                                visibleBounds.northeast.latitude > itemLat
                                                        && visibleBounds.southwest.latitude < itemLat
                                                        && visibleBounds.northeast.longitude > itemLng
                                                        && visibleBounds.southwest.longitude < itemLng
                                            }
                                            ?.map {
                                                // The diff below compares markers by equality, so
                                                // MapMarker's equals decides which items count as
                                                // unchanged.
                                                MapMarker(
                                                    position = LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()),
                                                    title = "Item ${it.hashCode()}",
                                                    icon = MapMarker.Icon.Placeholder(it.thumbnail ?: ""),
                                                    color = Color.parseColor("#6a0136"),
                                                    clusterItem = it,
                                                )
                                            }
                                        // Efficient marker diff: only call clusterManager for actual changes
                                        markerList?.toSet()?.let { newMarkers ->
                                            val toRemove = markers - newMarkers
                                            // Old {A, B} and new {B, C} give toRemove {A} and
                                            // toAdd {C}, so B is left on the map untouched.
                                            val toAdd = newMarkers - markers
                                            // Without a cluster manager no items change, but
                                            // markers is still replaced, so the next diff runs
                                            // against the new set.
                                            mapHolder.clusterManager?.let { cm ->
                                                toRemove.forEach { cm.removeItem(it) }
                                                toAdd.forEach { cm.addItem(it) }
                                                // Re-clustering once after the batch applies all
                                                // removals and additions together.
                                                cm.cluster()
                                            }
                                            markers = newMarkers
                                        }
                                    }
                                    vmMap.threadLoaded.value = false
                                }
                            } else {
                                // A custom outcome raises retryEvent; any other error is shown
                                // through showError.
                                handleApiResult(
                                    innerResult,
                                    onCustom = { vmMain.retryEvent.value = true },
                                    onError = { showError(innerResult.error) }
                                )
                            }
                        }
                    }
                }
                // Both null and empty id lists land here, since neither starts the detail request
                // that would otherwise clear the loading state.
                if ((result.contents?.size ?: 0) == 0) {
                    vmMain.setLoading(false)
                    try { (binding as FragCommuBinding).refreshButton.setLoading(false) }
                    catch (_: IllegalStateException) {}

                }
            } else {
                // On a failed id request the loading state is cleared before the result is
                // dispatched.
                vmMain.setLoading(false)
                try { (binding as FragCommuBinding).refreshButton.setLoading(false) } catch (_: IllegalStateException) {}
                handleApiResult(
                    result,
                    onCustom = { vmMain.retryEvent.value = true },
                    onError = { showError(result.error) }
                )
            }

        }
}
