package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.VersionResult
import kotlinx.coroutines.flow.FlowCollector

/** Ignores upstream errors and emits nothing. */
suspend fun FlowCollector<VersionResult>.versionCatch(e: Throwable?) {}
