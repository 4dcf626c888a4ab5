/*
 * An Animation subclass that reports willChangeBounds as true, so the view's layout bounds may
 * change on every frame.
 */
package com.welmelix.sul.utils

import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation : Animation() {
    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation){
        throw NullPointerException()
    }
}
