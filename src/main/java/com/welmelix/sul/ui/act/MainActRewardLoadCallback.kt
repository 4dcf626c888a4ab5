/*
 * Handles the rewarded interstitial load. On success it stores the ad, attaches the full-screen
 * callback that clears the ad after dismissal or a failed show, and shows it right away. On
 * failure it clears the ad. Both paths reset isRewardPending.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.welmelix.sul.binding.logMessage

internal class MainActRewardLoadCallback(private val act: MainAct): RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logMessage(adError.toString())
        act.rewardedInterstitialAd = null
        act.isRewardPending = false
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        act.rewardedInterstitialAd = ad

        // The callback is attached before show is called, so the ad is released even if the show
        // fails or the ad is dismissed.
        ad.fullScreenContentCallback = MainActRewardFullScreenCallback(act)

        // The activity serves as both the showing host and the listener that receives the earned
        // reward.
        act.rewardedInterstitialAd?.show(act, act)

        act.isRewardPending = false
    }

}
