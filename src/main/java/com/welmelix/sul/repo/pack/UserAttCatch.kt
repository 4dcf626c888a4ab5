/*
 * Suspend handler for a UserAttResult collector and a Throwable that ignores both.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UserAttResult
import kotlinx.coroutines.flow.FlowCollector

internal val UserAttCatch: suspend (FlowCollector<UserAttResult>, Throwable) -> Unit = { _, _ -> }
