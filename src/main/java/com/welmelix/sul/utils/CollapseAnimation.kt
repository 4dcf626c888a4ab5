/*
 * Declares an Animation whose willChangeBounds returns true, so the framework treats it as
 * changing the animated view's layout bounds while it runs.
 */
package com.welmelix.sul.utils

import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation : Animation() {
    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation){
        if (interpolatedTime == 1f) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
