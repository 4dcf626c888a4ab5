/*
 * Suspend handler taking a TheftResult collector and a Throwable; ignores both, emitting nothing.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.TheftResult
import kotlinx.coroutines.flow.FlowCollector

internal val TheftCatch: suspend (FlowCollector<TheftResult>, Throwable) -> Unit = { _, _ -> }
