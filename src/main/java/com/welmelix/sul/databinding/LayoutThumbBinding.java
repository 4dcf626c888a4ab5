/*
 * Base binding for a thumbnail layout with one image view and a nullable url variable; subclasses
 * implement setUrl to push the url to the image view. The inflate helpers build the binding from
 * the thumb layout through ViewDataBinding.inflateInternal; the one-argument form passes no
 * parent.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutThumbBinding extends ViewDataBinding {
    /**
     * 0 matches the count the constructor passes: the url is a plain value, not an observed field.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @Bindable
    protected String mUrl;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutThumbBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatImageView imageView
    ) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
    public abstract void setUrl(@Nullable String url);

    public String getUrl() { return mUrl; }

    public static LayoutThumbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_thumb, root, attachToRoot, null);
    }

    public static LayoutThumbBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_thumb, null, false, null);
    }
}
