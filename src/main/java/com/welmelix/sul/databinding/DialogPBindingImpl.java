/*
 * Binds a layout whose only captured views are its root and one id-mapped view. Its
 * executeBindings writes nothing to the views and only clears the dirty bits. The two setters
 * store the dialog and the view model without setting dirty bits or requesting a rebind.
 * onFieldChange treats local slot 0 as a MainVM and sets bit 0x1 when all of its properties
 * change.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.dialog.PDialog;
import com.welmelix.sul.ui.vm.MainVM;

public class DialogPBindingImpl extends DialogPBinding  {

    /**
     * Maps one view id to slot 1. Slot 0 is the root, so two slots are requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_p_v009a, 1);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogPBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0, which onFieldChange casts to MainVM.
        super(bindingComponent, root, 1
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation here. hasPendingBindings reports true until
                // executeBindings zeroes the flags.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 98 selects the view model and id 30 the dialog; any other id is rejected with false.
        if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (30 == variableId) {
            setDialog((com.welmelix.sul.ui.dialog.PDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDialog(@Nullable com.welmelix.sul.ui.dialog.PDialog Dialog) {
        this.mDialog = Dialog;
    }
    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        this.mVmMain = VmMain;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMain, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // Returning true tells the base class that a rebind is needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so consuming the flags is the whole pass. hasPendingBindings then
            // returns false until a change sets another bit.
            mDirtyFlags = 0;
        }
    }
}
