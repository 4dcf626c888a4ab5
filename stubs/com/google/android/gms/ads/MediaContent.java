// Stand-in for play-services-ads' MediaContent: a native ad's main image (the stand-in's ads have none).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
