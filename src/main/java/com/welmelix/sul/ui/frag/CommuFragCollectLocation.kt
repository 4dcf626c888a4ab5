/*
 * Coroutine body that collects the location flow from vmMap into CommuFragLocationCollector.
 */
package com.welmelix.sul.ui.frag

import kotlinx.coroutines.CoroutineScope

internal class CommuFragCollectLocation internal constructor(private val frag: CommuFrag) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    // requireContext throws IllegalStateException if the fragment is no longer attached.
    frag.vmMap.getLocationFlow(frag.requireContext()).collect(CommuFragLocationCollector(frag))
  }
}
