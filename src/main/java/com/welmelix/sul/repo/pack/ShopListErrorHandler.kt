package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.ShopListResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so collectors get no list result after a failure.
 */
internal suspend fun FlowCollector<ShopListResult>.shopListErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
