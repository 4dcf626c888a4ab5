/*
 * Wraps a click listener so that a tap runs the wrapped listener at once. Any further tap within
 * the next 400 ms is dropped and logged.
 */
package com.welmelix.sul.handler

import android.os.Handler
import android.os.Looper
import android.view.View
import timber.log.Timber

/**
 * 중복 클릭 방지 클래스
 */

class OnClickBlockClickListener(clickListener: View.OnClickListener) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            // Every accepted click creates its own Handler, which schedules the reset.
            Handler(Looper.getMainLooper()).postDelayed(
                { enabled = true},
                delayMillis
            )
            clickListener.onClick(v)
        } else {
            Timber.d("Click ignored")
        }
    }

    private val delayMillis = 400L
    private var enabled = true
    private val clickListener: View.OnClickListener = clickListener

}
