/*
 * Suspend handler for a TheftListResult collector and a Throwable that ignores both and emits
 * nothing.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.TheftListResult
import kotlinx.coroutines.flow.FlowCollector

internal val TheftListCatch: suspend (FlowCollector<TheftListResult>, Throwable) -> Unit = { _, _ -> }
