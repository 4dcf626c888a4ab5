/*
 * Binds the email-change sheet layout: it wires one click listener to the submit button, sets a
 * hint on the email field and hands a nested line layout to that layout's own binding. The
 * constructor maps the inflated view tree into a 7-slot array and passes the typed slots to the
 * superclass. It then calls invalidateAll, which sets bit 0x8 and schedules executeBindings.
 * setSheet and the observed-field callback OR bits into mDirtyFlags under the instance lock.
 * executeBindings takes and clears those bits in one locked step, acts only on bit 0x8, and then
 * runs the nested binding; clicks reach the sheet through _internalCallbackOnClick.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.EmailChgSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public class SheetEmailChgBindingImpl extends SheetEmailChgBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 1 holds the included line layout at slot 4, and the views found
        // by id, title and chgEmail, land in slots 5 and 6 so mapBindings can place them.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sheet_line"},
            new int[] {4},
            new int[] {com.welmelix.sul.R.layout.layout_sheet_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welmelix.sul.R.id.title, 5);
        sViewsWithIds.put(R.id.chgEmail, 6);
    }
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x8. Bit
     * 0x1 marks a change reported for the observed settings VM, 0x4 a new sheet, and 0x8 the
     * one-time listener and hint setup.
     */
    public long mDirtyFlags = -1L;
    // included layouts
    public final LayoutSheetLineBinding sheetLine;
    // listeners
    public final OnClickListener btnChangeClick;

    public SheetEmailChgBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SheetEmailChgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the email text field, slot 3 the submit button and slot 2 the email input
        // layout; slots 0 and 1 are the root scroll view and the inner constraint layout.
        super(bindingComponent, root
            , (TextInputEditText) bindings[6]
            , (ProgressBtn) bindings[3]
            , (TextInputLayout) bindings[2]
            );
        this.submitButton.setTag(null);
        this.emailLayout.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.sheetLine = (LayoutSheetLineBinding) bindings[4];
        // Registers the included binding as contained, so it is tied to this parent rather than
        // standing alone.
        setContainedBinding(this.sheetLine);
        setRootTag(root);
        // listeners
        btnChangeClick = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        sheetLine.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sheetLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setPrefRepo((PrefRepo) variable);
        }
        else if (75 == variableId) {
            setSheet((EmailChgSheet) variable);
        }
        else if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPrefRepo(PrefRepo PrefRepo) {
        this.mPrefRepo = PrefRepo;
    }
    @Override
    public final void setSheet(EmailChgSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setVmSettings(SettingsVM VmSettings) {
        // Only stores the reference, like setPrefRepo.
        this.mVmSettings = VmSettings;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sheetLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the settings VM, is handled; any other slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettings((SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettings(SettingsVM VmSettings, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other property ids of
        // the VM are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        EmailChgSheet sheet = this.mSheet;
        // With no sheet set the click is dropped; sourceId is not checked because the only
        // listener is created with id 1.
        if (sheet != null) {
            sheet.onClick(view);
        }
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is set only by invalidateAll, so the listener and hint are applied once after
        // construction and again after any later full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(btnChangeClick);
            MeasurementUtils.setHintFromResource(this.emailLayout, R.string.email_hint);
        }
        // The nested binding runs on every pass, even when no local bit was set.
        executeBindingsOn(sheetLine);
    }
}
