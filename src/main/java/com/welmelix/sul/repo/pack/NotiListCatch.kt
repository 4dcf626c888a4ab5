package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.NotiListResult
import kotlinx.coroutines.flow.FlowCollector

// Errors are swallowed; nothing is emitted.
suspend fun FlowCollector<NotiListResult>.notiListCatch(e: Throwable?) {
}
