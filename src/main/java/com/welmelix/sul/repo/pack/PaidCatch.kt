package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UsePaidResult
import kotlinx.coroutines.flow.FlowCollector

// Errors are swallowed; nothing is emitted.
suspend fun FlowCollector<UsePaidResult>.paidCatch(e: Throwable?) {
}
