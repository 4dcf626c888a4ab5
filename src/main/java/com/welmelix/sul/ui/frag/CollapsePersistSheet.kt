package com.welmelix.sul.ui.frag

import com.welmelix.sul.databinding.FragCommuBinding
import kotlinx.coroutines.delay

// Waits briefly, then collapses the persistent bottom sheet and triggers the refresh button.
internal suspend fun collapsePersistSheet(frag: CommuFrag) {
    // Suspends 500 ms. The binding cast below throws unless binding is FragCommuBinding.
    delay(500)
    frag.mapPersistBottomFrag.collapse()
    (frag.binding as FragCommuBinding).refreshButton.performClick()
}
