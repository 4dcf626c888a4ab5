package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.ShopResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so a failed shop flow ends with no result value.
 */
internal suspend fun FlowCollector<ShopResult>.shopErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
