/*
 * Suspend handler for a UseListResult collector and a Throwable that ignores both.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UseListResult
import kotlinx.coroutines.flow.FlowCollector

internal val UseListCatch: suspend (FlowCollector<UseListResult>, Throwable) -> Unit = { _, _ -> }
