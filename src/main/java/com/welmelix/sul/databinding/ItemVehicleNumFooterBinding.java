/*
 * Base type for the vehicle list footer binding. It holds item, eventHolder and vm for a subclass
 * to store and bind, and exposes the footer view found in the layout; the constructor reserves one
 * observed-object slot.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class ItemVehicleNumFooterBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected Vehicle mItem;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected MainVM mVm;
    public final View footerView;
    public ItemVehicleNumFooterBinding(Object _bindingComponent, View _root, View footerView) {
        super(_bindingComponent, _root, 1);
        this.footerView = footerView;
    }

    public Vehicle getItem() { return mItem; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MainVM getVm() { return mVm; }
}
