/*
 * Handles token-use results. On success it sends the QR id and token to the watch as content. On
 * failure it passes the result to handleApiResult with refresh and error-toast callbacks.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.repo.result.UseTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MainActUseTokenCollector(val act: MainAct) : FlowCollector<UseTokenResult> {
    override suspend fun emit(result: UseTokenResult) {
        when {
            result.result -> {
                // The values are joined with a pipe, so qrtId 7 and token abc give 7|abc.
                val response = "${result.qrtId}|${result.token}"
                CoroutineScope(Dispatchers.IO).launch {act.pushContent(response) }
            }
            else -> {
                act.handleApiResult(result,
                    MainActRefreshOn(act),
                    MainActShowError(act,result)
                )
            }
        }
    }
}
