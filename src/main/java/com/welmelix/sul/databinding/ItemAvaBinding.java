/*
 * Holds the label and avatar image views of the item_ava layout and inflates that layout into a
 * binding. It declares no bindable variables and zero observable local fields, so it gives typed
 * access to views and nothing more.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAvaBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatTextView label;
    public final AppCompatImageView avatarImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemAvaBinding(Object _bindingComponent, View _root
        , AppCompatTextView label
        , AppCompatImageView avatarImage
    ) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.avatarImage = avatarImage;
    }

    /**
     * Passes a null binding component; attachToRoot decides whether the inflated view is added to
     * root.
     */
    public static ItemAvaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_ava, root, attachToRoot, null);
    }

    public static ItemAvaBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied to the root view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_ava, null, false, null);
    }
}
