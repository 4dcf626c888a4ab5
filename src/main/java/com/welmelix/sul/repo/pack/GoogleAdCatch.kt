package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.GoogleAdResult
import kotlinx.coroutines.flow.FlowCollector

// Errors are swallowed; nothing is emitted.
suspend fun FlowCollector<GoogleAdResult>.googleAdCatch(e: Throwable?) {
}
