/*
 * Declares the binding for a native ad row in the map list, exposing the NativeAdView root and an
 * adapter position that subclasses must store and act on.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class LayoutAdMapListGoogleadBinding extends ViewDataBinding {
  @Bindable
  protected int mAdapterPosition;

  public final NativeAdView nativeAdView;

  public LayoutAdMapListGoogleadBinding(Object _bindingComponent, View _root,
        NativeAdView nativeAdView) {
    // No observable fields are registered, so only the setter triggers rebinding.
    super(_bindingComponent, _root, 0);
    this.nativeAdView = nativeAdView;
  }

  public abstract void setAdapterPosition(int AdapterPosition);


    public int getAdapterPosition() { return mAdapterPosition; }
}
