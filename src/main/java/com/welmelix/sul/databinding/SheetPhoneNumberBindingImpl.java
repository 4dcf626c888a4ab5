/*
 * Binds the phone-number sheet by wiring the submit button's click to the PhoneNumberChgSheet. It
 * keeps three included layouts, a sheet line and two join steps, in step with this binding.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed down to the
 * included bindings, so the parent and its children refresh together. The SettingsVM is only
 * stored, and no view here reads it.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.generated.callback.OnClickListener;

public class SheetPhoneNumberBindingImpl extends SheetPhoneNumberBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the binding array size. Each setIncludes call names a parent index, the include
        // tags and the slots they fill: index 0 holds the sheet line at slot 3, and index 1 holds
        // the two join steps at slots 4 and 5.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sheet_line"},
            new int[] {3},
            new int[] {R.layout.layout_sheet_line});
        sIncludes.setIncludes(1, 
            new String[] {"layout_join_step1", "layout_join_step2"},
            new int[] {4, 5},
            new int[] {R.layout.layout_join_step1, R.layout.layout_join_step2});
        sViewsWithIds = new SparseIntArray();
        // The button container has an id only and takes slot 6.
        sViewsWithIds.put(R.id.buttons, 6);
    }
    /**
     * The sheet line binding lives only in this class, since the base class declares just the two
     * join steps and the button.
     */
    public final com.welmelix.sul.databinding.LayoutSheetLineBinding lineLayout;
    public final OnClickListener mCallback1;

    public SheetPhoneNumberBindingImpl(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SheetPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (com.welmelix.sul.databinding.LayoutJoinStep1Binding) bindings[4]
            , (com.welmelix.sul.databinding.LayoutJoinStep2Binding) bindings[5]
            , (com.welmelix.sul.ui.custom.ProgressBtn) bindings[2]
            );
        // setContainedBinding links each included binding to this one as its parent, so a rebind
        // requested by a child goes through this binding.
        setContainedBinding(this.joinStep1);
        setContainedBinding(this.joinStep2);
        this.submitBtn.setTag(null);
        this.lineLayout = (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[3];
        setContainedBinding(this.lineLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        lineLayout.invalidateAll();
        joinStep1.invalidateAll();
        joinStep2.invalidateAll();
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
        if (joinStep1.hasPendingBindings()) {
            return true;
        }
        if (joinStep2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 75 selects the sheet and id 100 selects the settings VM; any other id returns false.
        boolean variableSet = true;
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.PhoneNumberChgSheet) variable);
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
    public final void setSheet(@Nullable com.welmelix.sul.ui.sheet.PhoneNumberChgSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Slot 0 reports the settings VM, and slots 1 and 2 report the two join-step bindings;
        // each sets its own bit only for BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettings((com.welmelix.sul.ui.vm.SettingsVM) object, fieldId);
            case 1 :
                return onChangeJoinStep1((com.welmelix.sul.databinding.LayoutJoinStep1Binding) object, fieldId);
            case 2 :
                return onChangeJoinStep2((com.welmelix.sul.databinding.LayoutJoinStep2Binding) object, fieldId);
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
    private boolean onChangeJoinStep1(com.welmelix.sul.databinding.LayoutJoinStep1Binding JoinStep1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinStep2(com.welmelix.sul.databinding.LayoutJoinStep2Binding JoinStep2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives each included binding the same owner, so observers inside them follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lineLayout.setLifecycleOwner(lifecycleOwner);
        joinStep1.setLifecycleOwner(lifecycleOwner);
        joinStep2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on construction or a full invalidation, since mCallback1
        // never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitBtn.setOnClickListener(mCallback1);
        }
        // The included bindings are run on every pass, whatever this binding's bits were, and each
        // child decides from its own state what to update.
        executeBindingsOn(lineLayout);
        executeBindingsOn(joinStep1);
        executeBindingsOn(joinStep2);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welmelix.sul.ui.sheet.PhoneNumberChgSheet sheet = mSheet;
        boolean sheetJavaLangObjectNull = false;

        // Only one callback exists, so sourceId is not checked. The local copy of mSheet keeps a
        // concurrent null from reaching the call, and with no sheet set the click does nothing.
        sheetJavaLangObjectNull = (sheet) != (null);
        if (sheetJavaLangObjectNull) {

            sheet.onClick(callbackArg_0);
        }
    }
    // dirty flag bits: 0x1 vmSettings, 0x2 joinStep1, 0x4 joinStep2, 0x8 sheet, 0x10 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
