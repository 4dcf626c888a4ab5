package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.SmsReferrerResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so a failed referrer flow ends with no result value.
 */
internal suspend fun FlowCollector<SmsReferrerResult>.referrerErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
