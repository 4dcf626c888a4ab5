// Stand-in for play-services-ads' NativeAd: a blank ad, with empty media content and no headline, body, rating or icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private final MediaContent mediaContent = () -> null;

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }
}
