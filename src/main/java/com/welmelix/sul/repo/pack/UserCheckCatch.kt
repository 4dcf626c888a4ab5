/*
 * Suspend handler taking a UserCheckResult collector and a Throwable; ignores both, emitting
 * nothing.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UserCheckResult
import kotlinx.coroutines.flow.FlowCollector

internal val UserCheckCatch: suspend (FlowCollector<UserCheckResult>, Throwable) -> Unit = { _, _ -> }
