/*
 * Base type for the history-list native ad row: it holds the adapter position and the NativeAdView
 * root, and leaves setAdapterPosition to a subclass that binds the ad. The 0 passed up means
 * nothing is observed.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class LayoutAdHistoryListGoogleadBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected int mAdapterPosition;
    public final NativeAdView nativeAdView;
    public LayoutAdHistoryListGoogleadBinding(Object _bindingComponent, View _root, NativeAdView nativeAdView) {
        super(_bindingComponent, _root, 0);
        this.nativeAdView = nativeAdView;
    }
    public abstract void setAdapterPosition(int adapterPosition);

    public int getAdapterPosition() { return mAdapterPosition; }
}
