/*
 * Binds the password-change sheet, where the only binding work is wiring the submit button's click
 * to the PwChgSheet and refreshing the included sheet line. Invalidation, pending checks and the
 * lifecycle owner are passed on to the included line binding. The title and password views are
 * located by id only, so the base class can expose them.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.generated.callback.OnClickListener;

public class SheetPwChgBindingImpl extends SheetPwChgBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the binding array size. The ConstraintLayout at index 1 includes the sheet line at
        // slot 3, and the id-only views take slots 4 to 10.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sheet_line"},
            new int[] {3},
            new int[] {R.layout.layout_sheet_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.old_pw_layout, 5);
        sViewsWithIds.put(R.id.old_pw_input, 6);
        sViewsWithIds.put(R.id.new_pw_layout, 7);
        sViewsWithIds.put(R.id.new_pw_input, 8);
        sViewsWithIds.put(R.id.confirm_pw_layout, 9);
        sViewsWithIds.put(R.id.confirm_pw_input, 10);
    }
    public final com.welmelix.sul.databinding.LayoutSheetLineBinding lineLayout;
    public final OnClickListener mCallback1;

    public SheetPwChgBindingImpl(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SheetPwChgBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast index must match the slot set in sViewsWithIds. For example, old_pw_input is
        // slot 6 and comes first, because the base constructor takes the old password input first.
        super(bindingComponent, root, (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.welmelix.sul.ui.custom.ProgressBtn) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Links the line binding as contained, so its rebinds go through this parent.
        this.lineLayout = (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[3];
        setContainedBinding(this.lineLayout);
        this.submitBtn.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit and the only bit executeBindings tests. The sheet
                // line is invalidated separately because its flags are its own.
                mDirtyFlags = 0x4L;
        }
        lineLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lineLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same ids as the phone-number sheet: 75 selects the sheet and 100 the settings
        // VM, and anything else returns false.
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.PwChgSheet) variable);
        }
        else if (100 == variableId) {
            setVmSettings((com.welmelix.sul.ui.vm.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSheet(@Nullable com.welmelix.sul.ui.sheet.PwChgSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setVmSettings(@Nullable com.welmelix.sul.ui.vm.SettingsVM VmSettings) {
        this.mVmSettings = VmSettings;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled. Its bit 0x1 is set for BR._all but is not part of the 0x4 test,
        // so it does not change what executeBindings writes.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettings((com.welmelix.sul.ui.vm.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included line gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lineLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With only 0x2 set by setSheet, 0x2 & 0x4 is 0 and the listener is not set again; it is
        // set only after construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitBtn.setOnClickListener(mCallback1);
        }
        executeBindingsOn(lineLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welmelix.sul.ui.sheet.PwChgSheet sheet = mSheet;
        boolean sheetJavaLangObjectNull = false;

        // Every click that reaches here goes to the sheet with the clicked view, and with no sheet
        // set the click is dropped.
        sheetJavaLangObjectNull = (sheet) != (null);
        if (sheetJavaLangObjectNull) {

            sheet.onClick(callbackArg_0);
        }
    }
    // dirty flag bits: 0x1 vmSettings, 0x2 sheet, 0x4 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
