package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.PgCodeResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so collectors see no code result after a failure.
 */
internal suspend fun FlowCollector<PgCodeResult>.pgListErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
