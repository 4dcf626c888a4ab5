/*
 * Declares the abstract header binding of the map list. It holds a click listener and a shop as
 * bindable values with getters, and passes the local field count straight through to
 * ViewDataBinding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;

public abstract class ItemMapNormalHeaderBinding extends ViewDataBinding {

    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected Shop mItem;

    public ItemMapNormalHeaderBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Shop getItem() { return mItem; }
}
