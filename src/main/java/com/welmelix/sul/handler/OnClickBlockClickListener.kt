package com.welmelix.sul.handler

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.b
import timber.log.Timber

/**
 * 중복 클릭 방지 클래스
 */

class OnClickBlockClickListener(clickListener: b) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (enabled) {
            // Disable before delegating so taps within 400 ms are dropped.
            enabled = false
            // Re-enabled on the main looper after delayMillis.
            Handler(Looper.getMainLooper()).postDelayed(
                { enabled = true},
                delayMillis
            )
            clickListener.onClick(v)
        } else {
            Timber.f()
        }
    }

    private val delayMillis = 400L
    private var enabled = true
    private val clickListener: View.OnClickListener = clickListener

}
