/*
 * Handles each use-list result for LoginFrag: success publishes the uses and rebuilds the view
 * model's ucId list, and failure clears firstLoad and toasts the error.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.result.UseListResult
import com.welmelix.sul.ui.custom.HDToast

internal class UseListResultCollector(
    private val frag: LoginFrag
) : kotlinx.coroutines.flow.FlowCollector<kotlin.Any?> {
    override suspend fun emit(value: kotlin.Any?) {
        val result = value as UseListResult
        if (result.result) {
            frag.vmMain.listLiveData.value = result.uses
            // Reset first, so the copy below starts empty.
            frag.vmMain.setUsesUcId(listOf())
            val currentUses = ArrayList<String>(frag.vmMain.usesUcId)
            result.uses?.let {
                for (use in it) {
                    // Null ucIds become empty strings, keeping one entry per use.
                    currentUses.add(if (use.ucId == null) "" else use.ucId!!)
                }
            }
            frag.vmMain.setUsesUcId(currentUses)

        } else {
            frag.firstLoad = false
            HDToast.showToast(result.error)
        }
    }
}

fun LoginFrag.useListResultCollector(): kotlinx.coroutines.flow.FlowCollector<Any?> = UseListResultCollector(this)
