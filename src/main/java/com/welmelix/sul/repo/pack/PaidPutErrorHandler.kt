package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UsePaidPutResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so a failed flow simply ends with no result value.
 */
internal suspend fun FlowCollector<UsePaidPutResult>.paidPutErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
