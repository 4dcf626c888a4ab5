/*
 * Counts down a shared millisecond counter by one second on each timer tick. When the counter
 * reaches zero, it clicks the refresh button on the main thread and replaces the fragment's timer
 * with a fresh 10-second countdown.
 */
package com.welmelix.sul.ui.frag.main

import java.util.Timer
import java.util.TimerTask
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

fun refreshTimerTask(frag: MapFrag, remainingTime: Ref.IntRef): TimerTask =
    object : TimerTask() {
        override fun run() {
            // Decrement runs on the Timer's own thread, and the coroutine below reads the counter
            // later on the main thread.
            remainingTime.element -= 1000
            frag.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    if (remainingTime.element == 0) {
                        frag.binding.refreshButton.performClick()
                        frag.timer?.cancel()
                        // restart the countdown
                        val rt = Ref.IntRef()
                        // A new counter is used, so the old task's exhausted counter cannot affect
                        // the restarted countdown; 10000 gives ten one-second ticks.
                        rt.element = 10000
                        frag.timer = Timer().also {
                            it.schedule(refreshTimerTask(frag, rt), 0, 1000)
                        }
                    }
                } catch (ignore: IllegalStateException) {
                    Timber.d(ignore)
                }
            }

            // The task also stops itself at zero, for example on the tenth tick when it started
            // from 10000.
            if (remainingTime.element == 0) cancel()
        }
    }
