package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.CodeResult
import kotlinx.coroutines.flow.FlowCollector

/** Ignores upstream errors and emits nothing. */
suspend fun FlowCollector<CodeResult>.vehicleBrandCatch(e: Throwable?) {}
