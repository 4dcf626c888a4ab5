/*
 * Cycles a TextView through a list of strings until the coroutine scope is cancelled. Each cycle
 * fades the text out, swaps it partway through the fade, fades it back in, then holds it.
 */
package com.welmelix.sul.ui.frag

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fadeTextInterval(tv: TextView, texts: List<String>, commuFrag: CommuFrag) {
    var idx = 0
    while (isActive) {
        ObjectAnimator.ofFloat(tv, View.ALPHA, 1f, 0f).apply {
            duration = 200
            start()
        }.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            private var applied = 0  // 0:cur, 1:next

            override fun onAnimationUpdate(v: ValueAnimator) {
                // The applied flag limits each fade-out to one swap. The pre-increment makes the
                // first swap show texts[1], and the modulo wraps the index: with three texts the
                // order is 1, 2, 0.
                if (applied == 0 && v.animatedFraction >= 0.5f) {
                    // 페이드 아웃 절반 지점에서 다음 텍스트로 교체
                    tv.text = texts[++idx % texts.size]
                    applied++
                }
            }
        })
        // Waits until the 200 ms fade-out has finished before fading in. Adding the 2000 ms hold,
        // each cycle lasts about 2.4 s.
        delay(400)
        ObjectAnimator.ofFloat(tv, View.ALPHA, 0f, 1f).apply {
            duration = 200
            start()
        }

        delay(2000)

    }
}
