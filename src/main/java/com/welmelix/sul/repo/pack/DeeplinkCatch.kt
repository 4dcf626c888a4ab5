package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.DeeplinkResult
import kotlinx.coroutines.flow.FlowCollector

// Errors are swallowed; nothing is emitted.
suspend fun FlowCollector<DeeplinkResult>.deeplinkCatch(e: Throwable?) {
}
