/*
 * Animation subclass with a no-argument constructor whose only override raises
 * NullPointerException regardless of interpolatedTime.
 */
package com.welmelix.sul.ui.custom

import android.view.animation.Animation
import android.view.animation.Transformation

class ToggleAnimationExpandAnimation() : Animation() {
    // Not usable: every frame throws.
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        throw NullPointerException()
    }
}
