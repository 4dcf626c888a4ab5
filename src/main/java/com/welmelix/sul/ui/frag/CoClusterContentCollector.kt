/*
 * Handles each cluster-content result emitted to it for CommuFrag: it first stops the refresh
 * button's loading state. On success it stores the items on vmMap and passes them to
 * mapPersistBottomFrag.clusterClick. On failure it dispatches to handleApiResult, raising
 * retryEvent or showing the error.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showError
import com.welmelix.sul.databinding.FragCommuBinding
import com.welmelix.sul.repo.result.commu.CommuThreadListPOSTResult
import kotlinx.coroutines.flow.FlowCollector

internal class CoClusterContentCollector(private val frag: CommuFrag) : FlowCollector<CommuThreadListPOSTResult> {
    override suspend fun emit(result: CommuThreadListPOSTResult) {
        try { (frag.binding as FragCommuBinding).refreshButton.setLoading(false) } catch (_: IllegalStateException) { }
        if (result.result) {
            frag.vmMap.isSearch = false
            result.contents?.let { items ->
                frag.vmMap.commuClusterListContents = items
                frag.mapPersistBottomFrag.clusterClick(items)
            }
        } else {
            frag.handleApiResult(result, onCustom = { frag.vmMain.retryEvent.value = true }, onError = { frag.showError(result.error) })
        }
    }
}
