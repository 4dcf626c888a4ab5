/*
 * Suspend handler taking a UseTokenResult collector and a Throwable; ignores both, emitting
 * nothing.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UseTokenResult
import kotlinx.coroutines.flow.FlowCollector

internal val UseTokenCatch: suspend (FlowCollector<UseTokenResult>, Throwable) -> Unit = { _, _ -> }
