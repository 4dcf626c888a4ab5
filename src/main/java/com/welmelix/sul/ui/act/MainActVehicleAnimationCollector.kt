/*
 * For each non-null vehicle, waits three seconds and then, if the image view is laid out, restarts
 * its background animation.
 */
package com.welmelix.sul.ui.act

import android.graphics.drawable.AnimationDrawable
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MainActVehicleAnimationCollector(val act: MainAct):FlowCollector<Vehicle?> {
    override suspend fun emit(it: Vehicle?)= showVehicle(it)

    private suspend fun showVehicle(it: Vehicle?) {
        it?: return
        delay(3000L)
        if (act.binding.imageView.isLaidOut)
        {

            act.animationDrawable?.stop()
            // The cast throws if the background is not an AnimationDrawable; keeping it on the
            // activity lets the next emit stop it.
            act.animationDrawable =act.binding.imageView.background as AnimationDrawable
            act.animationDrawable?.apply {
                setEnterFadeDuration(10)
                setExitFadeDuration(act.resources.getInteger(R.integer.led_text_scrolling_delay))
                start()
            }



        }
    }
}
