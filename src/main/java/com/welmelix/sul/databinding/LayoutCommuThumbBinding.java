/*
 * Declares the binding for a thumb layout, exposing a FrameLayout and start and end image views,
 * with no bindable variables and no observable fields. The static inflate methods build it from
 * the layout_commu_thumb resource through the data binding inflater.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCommuThumbBinding extends ViewDataBinding {
  public static final int UNSET = 0;

  public final FrameLayout frame;
  public final AppCompatImageView thumbEnd;
  public final AppCompatImageView thumbStart;

  public LayoutCommuThumbBinding(Object _bindingComponent, View _root,
        FrameLayout frame, AppCompatImageView thumbStart,
        AppCompatImageView thumbEnd) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.thumbStart = thumbStart;
    this.thumbEnd = thumbEnd;
  }


    /**
     * Inflates with the given parent and attach flag and no binding component.
     */
    public static LayoutCommuThumbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_commu_thumb, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static LayoutCommuThumbBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_commu_thumb, null, false, null);
    }
}
