// Stand-in for play-services-ads' AdListener: what a banner or native ad load reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
