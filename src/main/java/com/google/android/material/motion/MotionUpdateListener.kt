/*
 * Animator update listeners share one class: kind chooses which view update runs each frame, and
 * any kind other than 0 or 1 resizes the view's height.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

// Shared animator listener; kind selects which update is applied to the view.
class MotionUpdateListener(val view: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> MaterialMainContainerBackHelper.a(view as ClippableRoundedCornerLayout, animator)
            1 -> DrawerLayoutUtils.a(view as DrawerLayout, animator)
            else -> {
                // The animator must produce Int values here, or the cast throws
                // ClassCastException.
                val layoutParams = view.layoutParams
                layoutParams.height = animator.animatedValue as Int
                // Changing the existing layout params in place does not relayout the view, so the
                // new height only takes effect after this request.
                view.requestLayout()
            }
        }
    }
}
