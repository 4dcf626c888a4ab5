/*
 * Binds a form layout with email, code and password inputs and cancel, send and confirm buttons to
 * its views and to an AccountForgotSheet that handles their clicks. The constructor maps the
 * inflated hierarchy into an 18-slot array, hands the typed views to the superclass, adopts the
 * included line binding and creates four click callbacks. Setters and field-change notifications
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits to attach
 * listeners and hints, and _internalCallbackOnClick forwards every click to the current sheet.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.media.R;

import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.welmelix.sul.generated.callback.OnClickListener;

public class SheetAccountForgotBindingImpl extends SheetAccountForgotBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array holds 18 views; slot 1 contains an include of layout_sheet_line whose binding
        // lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sheet_line"},
            new int[] {9},
            new int[] {R.layout.layout_sheet_line});
        // Views found by resource id go to slots 10 to 17; the constructor below reads them back
        // by these slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheet_account_forgot_rootLayout, 10);
        sViewsWithIds.put(R.id.sheet_account_forgot_footerLayout, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.sheet_account_forgot_passwordInput, 13);
        sViewsWithIds.put(R.id.sheet_account_forgot_codeInput, 14);
        sViewsWithIds.put(R.id.sheet_account_forgot_formLayout, 15);
        sViewsWithIds.put(R.id.sheet_account_forgot_v025e, 16);
        sViewsWithIds.put(R.id.sheet_account_forgot_emailInput, 17);
    }
    public final LayoutSheetLineBinding includeLine;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback4;

    public SheetAccountForgotBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Delegating lets mapBindings run once, and its array feeds every cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SheetAccountForgotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional casts from the array: a wrong slot fails with
        // ClassCastException, or passes silently when the swapped views share a type, such as the
        // three TextInputEditText slots 17, 14 and 13.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.welmelix.sul.ui.custom.ProgressBtn) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.welmelix.sul.ui.custom.ProgressBtn) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // The root scroll view (slot 0) and the inner ConstraintLayout (slot 1) have no field, so
        // their tags are cleared through the array directly.
        this.cancelButton.setTag(null);
        this.cancelEmailButton.setTag(null);
        this.confirmButton.setTag(null);
        this.codeLayout.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.includeLine = (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includeLine);
        this.sendButton.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 are what _internalCallbackOnClick switches on; executeBindings pairs
        // them with cancel (1), cancelEmail (2), send (3) and confirm (4).
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.welmelix.sul.generated.callback.OnClickListener(this, 4);
        // Runs last so the callbacks exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR discards any earlier bits; 0x4 alone is enough because
                // executeBindings tests only that bit.
                mDirtyFlags = 0x4L;
        }
        includeLine.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the lock; the child binding is asked afterwards, outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 75 selects the sheet and 100 the settings VM; any other id returns false, telling the
        // caller this layout has no such variable.
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.AccountForgotSheet) variable);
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
    public final void setSheet(com.welmelix.sul.ui.sheet.AccountForgotSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings never tests it; the click callbacks read mSheet
            // at click time, so a new sheet takes effect without reattaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // executeBindings does not read it.
        this.mVmSettings = VmSettings;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same owner.
        includeLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettings((com.welmelix.sul.ui.vm.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshotting and clearing under the lock means bits set while bindings run stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and hints never change, so they are applied only on a pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.cancelEmailButton.setOnClickListener(mCallback2);
            this.confirmButton.setOnClickListener(mCallback4);
            MeasurementUtils.setHintFromResource(this.codeLayout, R.string.phone_number_hint);
            this.sendButton.setOnClickListener(mCallback3);
            MeasurementUtils.setHintFromResource(this.emailLayout, R.string.email_hint);
            MeasurementUtils.setHintFromResource(this.passwordLayout, R.string.login_id_hint);
        }
        // The included binding is rebound on every pass, after this binding's own views.
        executeBindingsOn(includeLine);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four cases pass the clicked View to the same onClick, so the sheet must tell buttons
        // apart by view; a click while no sheet is set is dropped.
        switch(sourceId) {
            case 1: {
                com.welmelix.sul.ui.sheet.AccountForgotSheet SheetAccountForgotEmail = mSheet;
                // We can only listen if Sheet is not null.
                if (SheetAccountForgotEmail != null) {
                    SheetAccountForgotEmail.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.welmelix.sul.ui.sheet.AccountForgotSheet SheetAccountForgotCancel = mSheet;
                // We can only listen if Sheet is not null.
                if (SheetAccountForgotCancel != null) {
                    SheetAccountForgotCancel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.welmelix.sul.ui.sheet.AccountForgotSheet SheetAccountForgotNext = mSheet;
                // We can only listen if Sheet is not null.
                if (SheetAccountForgotNext != null) {
                    SheetAccountForgotNext.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.welmelix.sul.ui.sheet.AccountForgotSheet SheetAccountForgotCancel1 = mSheet;
                // We can only listen if Sheet is not null.
                if (SheetAccountForgotCancel1 != null) {
                    SheetAccountForgotCancel1.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSettings
        flag 1 (0x2L): sheet
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
