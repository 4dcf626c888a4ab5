/*
 * Abstract binding for the alarm list header. It holds AlarmVM, Pushs and ItemClickListener
 * variables with getters only. The number of observable slots is left to the subclass constructor.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public abstract class HeaderAlarmBinding extends ViewDataBinding {
    @Bindable
    protected AlarmVM mVm;

    @Bindable
    protected Pushs mItem;

    @Bindable
    protected ItemClickListener mEventHolder;

    public HeaderAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public AlarmVM getVm() { return mVm; }
    public Pushs getItem() { return mItem; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
}
