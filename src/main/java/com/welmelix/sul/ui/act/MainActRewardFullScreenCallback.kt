package com.welmelix.sul.ui.act

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.welmelix.sul.binding.logMessage

/**
 * Dismissal and show failure both drop the held ad. A shown ad is never reused, so a new load is
 * needed.
 */
internal class MainActRewardFullScreenCallback(private val act: MainAct): FullScreenContentCallback() {

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        logMessage("Ad was clicked.")
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        logMessage("Ad dismissed fullscreen content.")
        act.rewardedInterstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        logMessage("Ad failed to show fullscreen content.")
        act.rewardedInterstitialAd = null
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        logMessage("Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        logMessage("Ad showed fullscreen content.")
    }

}
