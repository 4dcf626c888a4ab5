/*
 * Coroutine body that collects the fragment's eventFlow with CommuFragBoundsCollector, suspending
 * for as long as that flow runs.
 */
package com.welmelix.sul.ui.frag

import kotlinx.coroutines.CoroutineScope

internal class CommuFragCollectBounds internal constructor(private val frag: CommuFrag) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    frag.eventFlow.collect(CommuFragBoundsCollector(frag))
  }
}
