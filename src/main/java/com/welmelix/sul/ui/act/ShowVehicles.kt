/*
 * Shows the overlay after a 100 ms pause. If the pause throws, for example on cancellation, the
 * overlay is shown anyway and the function returns early.
 */
package com.welmelix.sul.ui.act

import androidx.core.view.isVisible
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun showVehicles(act:MainAct){
    try {
        delay(100)
    }
    catch (ex:Exception){
        Timber.d(ex)
        act.binding.constraintOverlay.isVisible=true
        return
    }

    try {
        act.binding.constraintOverlay.isVisible=true
    }
    catch (ex:Exception){Timber.d(ex)
        act.binding.constraintOverlay.isVisible=true
    }
}
