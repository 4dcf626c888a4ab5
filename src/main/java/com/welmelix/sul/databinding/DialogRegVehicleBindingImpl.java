/*
 * Binds the vehicle-registration dialog layout to its RegVehicleDialog. The constructor resolves
 * the views through mapBindings, creates two click callbacks and calls invalidateAll, so the first
 * executeBindings attaches those callbacks to the cancel and confirm buttons. Setters and
 * field-change hooks only record dirty bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings takes and clears those bits in one locked step. Clicks on either button
 * come back through _internalCallbackOnClick and are forwarded to whichever dialog is set at that
 * moment.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogRegVehicleBindingImpl extends DialogRegVehicleBinding  implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Places the four id-mapped views in slots 3 to 6 of the seven-slot array that mapBindings
     * fills, after the root card (0) and the two buttons (1, 2).
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_reg_vehicle_v042d, 3);
        sViewsWithIds.put(R.id.dialog_reg_vehicle_v0430, 4);
        sViewsWithIds.put(R.id.dialog_reg_vehicle_v042e, 5);
        sViewsWithIds.put(R.id.dialog_reg_vehicle_v042f, 6);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback2;

    public DialogRegVehicleBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogRegVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate the root card and both buttons.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts at -1, but invalidateAll overwrites it with 0x4, so the first
        // executeBindings sees only the full-invalidation bit.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 alone stands for a full rebind, and it is the only
                // bit that makes executeBindings touch a view.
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
        // Only ids 98 and 30 are accepted; any other id returns false and changes nothing.
        if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (30 == variableId) {
            setDialog((com.welmelix.sul.ui.dialog.RegVehicleDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Only stores the view model: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mVmMain = VmMain;
    }
    @Override
    public final void setDialog(@Nullable com.welmelix.sul.ui.dialog.RegVehicleDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 keeps hasPendingBindings true until the next pass, but executeBindings does
            // not test it; clicks read mDialog directly instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMainObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks field 0 of the view model as changed, and returning true
                    // reports the change as handled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means bits set by another thread after
            // this point are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation (bit 0x4) because the callback objects
        // never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        if (callbackId != 1 && callbackId != 2) {
            return;
        }
        // localize variables for thread safety
        com.welmelix.sul.ui.dialog.RegVehicleDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            dialog.onClick(callbackArg_0);
        }
    }
}
