package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UsePaidCheckResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so collectors get no failure value and the flow ends quietly.
 */
internal suspend fun FlowCollector<UsePaidCheckResult>.paidCheckErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
