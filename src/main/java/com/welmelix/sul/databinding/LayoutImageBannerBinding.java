/*
 * Declares the binding for an image banner with a PhotoView, holding a URL and a click listener as
 * bindable values. Subclasses implement setUrl, and the inflate methods build the binding from
 * layout_image_banner.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class LayoutImageBannerBinding extends ViewDataBinding {
  public static final int UNSET = 0;

  public final PhotoView photoView;

  @Bindable
  protected String mUrl;

  @Bindable
  protected View.OnClickListener mClickListener;

  public LayoutImageBannerBinding(Object _bindingComponent, View _root,
        PhotoView photoView) {
    super(_bindingComponent, _root, 0);
    this.photoView = photoView;
  }

  /**
   * Implementations store the URL and request the rebind that loads it.
   */
  public abstract void setUrl(String Url);


    public String getUrl() { return mUrl; }
    public View.OnClickListener getClickListener() { return mClickListener; }

    public static LayoutImageBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_image_banner, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root.
     */
    public static LayoutImageBannerBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_image_banner, null, false, null);
    }
}
