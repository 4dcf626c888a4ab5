/*
 * Binds the vehicle-input dialog layout. The constructor places the views from mapBindings into
 * the base fields, creates two click callbacks and forces a full invalidation. setIsBrand and
 * setDialog record dirty bits and request a rebind. executeBindings then shows or hides the first
 * input layout from isBrand and, on full invalidation, attaches the callbacks to both buttons.
 * Both buttons route through _internalCallbackOnClick to the current VehicleInputDialog.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogVehicleInputBindingImpl extends DialogVehicleInputBinding  implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by id. Slots 0 to 3 (root card, first input layout and the two
        // buttons) are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_vehicle_input_firstInput, 4);
        sViewsWithIds.put(R.id.dialog_vehicle_input_secondInputLayout, 5);
        sViewsWithIds.put(R.id.dialog_vehicle_input_secondInput, 6);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback2;
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;

    public DialogVehicleInputBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogVehicleInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow parameter order: slot 4 is the first input, slots 1 to 3 are
        // the first layout and the buttons, and slots 6 and 5 are the second input and its layout.
        super(bindingComponent, root
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.firstInputLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidation bit. Because it lies inside mask 0xc, it also
                // triggers the visibility update, so the first pass sets both the listeners and
                // the first layout's visibility.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 44, 30 and 98; anything else returns false without changing state.
        if (44 == variableId) {
            setIsBrand((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setDialog((com.welmelix.sul.ui.dialog.VehicleInputDialog) variable);
        }
        else if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIsBrand(@Nullable java.lang.Boolean IsBrand) {
        this.mIsBrand = IsBrand;
        synchronized(this) {
            // Bit 0x4 marks isBrand as changed and is one of the two bits in mask 0xc that
            // executeBindings checks before recomputing visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public final void setDialog(@Nullable com.welmelix.sul.ui.dialog.VehicleInputDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so it only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Stores the view model only; nothing is marked dirty and executeBindings does not read
        // it.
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
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMainObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field 0 of the view model sets bit 0x1, which no mask in executeBindings
                    // includes.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the value used is whatever is stored now, even if it
        // was set after the bits were taken.
        java.lang.Boolean isBrand = mIsBrand;
        int isBrandViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox maps null to false, so an unset isBrand hides the first layout. Example:
            // setIsBrand(true) sets 0x4, 0x4 & 0xc is nonzero, isBrandUnboxed is true and the
            // layout becomes VISIBLE; setIsBrand(null) gives GONE.
            boolean isBrandUnboxed = safeUnbox(isBrand);
            if ((dirtyFlags & 0xcL) != 0) {
                if (isBrandUnboxed) {
                    // Bits 0x20 and 0x10 only record the chosen branch in the local copy and are
                    // not read afterwards.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the first input is only shown for brands
            isBrandViewVISIBLEViewGONE = ((isBrandUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstInputLayout.setVisibility(isBrandViewVISIBLEViewGONE);
        }
        // The callbacks never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        if (callbackId != 1 && callbackId != 2) {
            return;
        }
        // localize variables for thread safety
        com.welmelix.sul.ui.dialog.VehicleInputDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            dialog.onClick(callbackArg_0);
        }
    }
}
