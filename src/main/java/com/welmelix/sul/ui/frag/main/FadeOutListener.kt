/*
 * An animation listener whose start and repeat callbacks do nothing, so all its behaviour is in
 * the end callback.
 */
package com.welmelix.sul.ui.frag.main

import android.view.animation.Animation

class FadeOutListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // Always ends in a NullPointerException
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
