/*
 * Handles each visible-bounds value from the fragment's event flow. It either just clears loading,
 * or it stores the bounds and refreshes.
 */
package com.welmelix.sul.ui.frag

import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.FlowCollector

internal class CommuFragBoundsCollector internal constructor(private val frag: CommuFrag) : FlowCollector<LatLngBounds> {

  public override suspend fun emit(bounds: LatLngBounds) {
    if (frag.mapPersistBottomFrag.isExpanded) {
      frag.vmMain.setLoading(false)
    } else {
      frag.visibleBounds = bounds
      frag.binding.refreshButton.performClick()
      // If no nickname is saved and skipping it is not chosen, the bottom sheet is expanded after
      // the refresh click.
      if (!frag.prefRepo.commuSkipNickname && frag.prefRepo.commuNickname.length == 0) {
        frag.mapPersistBottomFrag.toggleVisible(0, false)
        frag.mapPersistBottomFrag.expand()
      }
    }
  }
}
