/*
 * Turns bounds callbacks into emissions on the given shared flow.
 */
package com.welmelix.sul.ui.frag

import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.MutableSharedFlow

internal class CommuFragBoundsEmitter internal constructor(private val eventFlow: MutableSharedFlow<LatLngBounds>) : (LatLngBounds) -> Unit {

  public operator override fun invoke(bounds: LatLngBounds) {
    // tryEmit never suspends and its result is ignored, so a value the flow cannot take at once is
    // dropped.
    eventFlow.tryEmit(bounds)
  }
}

fun initBoundariesListener(eventFlow: MutableSharedFlow<LatLngBounds>): (LatLngBounds) -> Unit =
    CommuFragBoundsEmitter(eventFlow)
