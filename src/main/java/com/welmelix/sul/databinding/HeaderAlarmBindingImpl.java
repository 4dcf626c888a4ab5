/*
 * Binding for an alarm header layout that has no bound views. setVariable stores the view model,
 * the item and the click listener as plain fields, without marking anything dirty. Slot 0 routes
 * whole-object changes on the view model to dirty bit 0x1. Because no view reads any variable,
 * executeBindings only clears the flags, and hasPendingBindings is true only between an
 * invalidation and the next bind.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.BR;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public class HeaderAlarmBindingImpl extends HeaderAlarmBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }


    public HeaderAlarmBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Only one view is mapped, the root LinearLayoutCompat at index 0, with no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HeaderAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is set so that the first bind clears the
                // initial all-ones flags.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            // These assignments do not notify or request a rebind. Nothing in executeBindings
            // reads them, so no view is refreshed when they change.
            mVm = (AlarmVM) variable;
        }
        else if (49 == variableId) {
            mItem = (Pushs) variable;
        }
        else if (38 == variableId) {
            mEventHolder = (ItemClickListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.welmelix.sul.ui.vm.AlarmVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.welmelix.sul.ui.vm.AlarmVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock is the entire bind, which makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
