package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.SmsReqResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so a failed request flow ends with no result value.
 */
internal suspend fun FlowCollector<SmsReqResult>.smsReqErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
