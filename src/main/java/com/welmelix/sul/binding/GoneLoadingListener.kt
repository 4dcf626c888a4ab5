/*
 * Transition listener that, when a transition ends or is cancelled, removes the AnimView from
 * layout and stops its animation if hideOnEnd is true; start, pause and resume do nothing.
 */
package com.welmelix.sul.binding

import android.view.View

import androidx.transition.Transition

import com.welmelix.sul.ui.custom.AnimView

class GoneLoadingListener(
    private val hideOnEnd:Boolean?,
    private val animView: AnimView
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        // Do nothing
    }

    override fun onTransitionEnd(transition: Transition) {
        // A null hideOnEnd counts as false, so the view stays as it is.
        if(hideOnEnd==true) {
            animView.visibility = View.GONE
            animView.setAllowAnimation(false)
        }
    }

    override fun onTransitionCancel(transition: Transition) {
        if(hideOnEnd==true) {
            animView.visibility = View.GONE
            animView.setAllowAnimation(false)
        }
    }

    override fun onTransitionPause(transition: Transition) {
        // Do nothing
    }

    override fun onTransitionResume(transition: Transition) {

    }
}
