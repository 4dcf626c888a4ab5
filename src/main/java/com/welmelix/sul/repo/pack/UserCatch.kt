/*
 * Suspend handler for a UserResult collector and a Throwable that ignores both.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UserResult
import kotlinx.coroutines.flow.FlowCollector

internal val UserCatch: suspend (FlowCollector<UserResult>, Throwable) -> Unit = { _, _ -> }
