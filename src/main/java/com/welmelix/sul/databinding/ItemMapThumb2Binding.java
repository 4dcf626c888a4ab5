/*
 * Declares the abstract binding for the item_map_thumb_2 layout, which holds one Photo and three
 * plain views. The subclass supplies setItem. The static inflate helpers call
 * ViewDataBinding.inflateInternal with this layout and a null binding component, optionally
 * attaching to a parent.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Photo;

public abstract class ItemMapThumb2Binding extends ViewDataBinding {

    @Bindable
    protected Photo mItem;

    public static final int DEFAULT_INDEX = 0;

    public final View firstThumbView;
    public final View secondThumbView;
    public final View thirdThumbView;

    public ItemMapThumb2Binding(Object _bindingComponent, View root, View firstThumbView
        , View secondThumbView
        , View thirdThumbView
        ) {
        // Zero local observable fields means the Photo is bound by value, not observed.
        super(_bindingComponent, root, 0);
        this.firstThumbView = firstThumbView;
        this.secondThumbView = secondThumbView;
        this.thirdThumbView = thirdThumbView;
    }

    public abstract void setItem(Photo Item);

    public Photo getItem() { return mItem; }

    public static ItemMapThumb2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_map_thumb_2, root, attachToRoot, null);
    }

    /**
     * This variant inflates with no parent and without attaching.
     */
    public static ItemMapThumb2Binding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_map_thumb_2, null, false, null);
    }
}
