/*
 * Suspend handler taking a UseHistoryResult collector and a Throwable; ignores both, emitting
 * nothing.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UseHistoryResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Being a no-op, it neither emits a result nor rethrows the error.
 */
internal val UseCatch: suspend (FlowCollector<UseHistoryResult>, Throwable) -> Unit = { _, _ -> }
