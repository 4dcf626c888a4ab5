/*
 * Walks up from the clicked view to the first ancestor whose coordinator layout params carry a
 * BottomSheetBehavior.
 */
package com.welmelix.sul.ui.custom

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Collapses the bottom sheet that holds the pressed close button. */
class DialogCloseListener : View.OnClickListener {
    override fun onClick(v: View) {
        // The walk starts at v itself and ends at the first parent that is not a View; if no
        // behavior is found, nothing changes.
        generateSequence(v) { it.parent as? View }
            .firstNotNullOfOrNull { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*> }
            ?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
