/*
 * Handles banner ad load results for the main activity: failure hides the container and sets
 * toastEvent to false, success sets it to true, shows the container only when visibleEvent is
 * true, and attaches the ad view.
 */
package com.welmelix.sul.binding

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.welmelix.sul.ui.act.MainAct

class AdBannerListener(
    private val activity: MainAct,
    private val layout: FrameLayout,
    private val adView: AdView
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.mapVM.toastEvent.value = false
        layout.visibility = View.GONE
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        if (activity.mapVM.visibleEvent.value == true)
            layout.visibility = View.VISIBLE
        activity.mapVM.toastEvent.value = true
        // The parent check keeps later loads from adding the same AdView again, because Android
        // throws when a view that already has a parent is added.
        if (adView.parent == null)
            layout.addView(adView)
    }
}
