/*
 * Handles the push-token update result. On success the token is saved to prefs; on failure,
 * handleApiResult receives the retry and show-error actions.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.result.BaseResult

import kotlinx.coroutines.flow.FlowCollector

class PushResultCollector(private val frag: LoginFrag, private val token: String) :
    FlowCollector<BaseResult> {
    override suspend fun emit(value: BaseResult) {
        if (value.result) {
            frag.prefRepo.putFcmToken(token)
        } else {
            frag.handleApiResult(value, frag.markRetryAction, frag.showErrorAction(value))
        }
        // This runs for both outcomes, so data loading continues even when the update fails.
        frag.getData()
    }
}
