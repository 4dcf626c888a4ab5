/*
 * Declares the abstract binding for the item_map_thumb layout. It holds one bindable Photo with a
 * getter and leaves setItem to a subclass. Its two inflate helpers call
 * ViewDataBinding.inflateInternal with a null binding component, the second with no parent and no
 * attachment.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Photo;

public abstract class ItemMapThumbBinding extends ViewDataBinding {

    @Bindable
    protected Photo mItem;

    public static final int DEFAULT_INDEX = 0;

    public abstract void setItem(Photo Item);

    public ItemMapThumbBinding(Object _bindingComponent, View root, int localFieldCount) {
        // The local field count is handed through unchanged.
        super(_bindingComponent, root, localFieldCount);
    }

    public Photo getItem() { return mItem; }

    public static ItemMapThumbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_map_thumb, root, attachToRoot, null);
    }

    public static ItemMapThumbBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_map_thumb, null, false, null);
    }
}
