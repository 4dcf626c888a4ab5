/*
 * Concrete report-sheet binding. The constructor looks up the layout's views into a slot array,
 * passes three of them to the base class, creates two click callbacks and schedules a first full
 * bind. Setters and observed changes only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits. A full bind wires both buttons to callbacks
 * that pass the clicked view to the current sheet's onClick when the click happens, so replacing
 * the sheet needs no re-wiring.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import com.welmelix.sul.R;

public class SheetCommuReportBindingImpl extends SheetCommuReportBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots in the bindings array, so reasonInput lands in slot 5, which the
     * constructor passes on as the base class's reasonInput. Slots 0 (root), 1 and 2 (the buttons)
     * have no id entry and come from the layout's bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.reasonTextInputLayout, 4);
        sViewsWithIds.put(R.id.reasonInput, 5);
    }
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback2;

    public SheetCommuReportBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 6 is the slot count, one more than the highest slot index (5) used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SheetCommuReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // views without bindings are only type-checked
        com.google.android.material.textfield.TextInputLayout reasonTextInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        // If the layout holds a different view type at slot 3 or 4, these casts throw
        // ClassCastException during construction.
        android.widget.TextView titleText = (android.widget.TextView) bindings[3];
        // Clears the tags that were used to locate these views during lookup.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        // Source id 1 selects the confirm case and 2 the cancel case in _internalCallbackOnClick,
        // matching how executeBindings attaches these callbacks.
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits; 0x8 alone covers everything
                // because the full-rebind branch is the only view work executeBindings does.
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
        // 75 is the same id setSheet passes to notifyPropertyChanged. Ids 99 and 66 only store the
        // reference, with no dirty bit and no rebind. Any other id returns false.
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.CommuReportSheet) variable);
        }
        else if (99 == variableId) {
            this.mVmMap = (com.welmelix.sul.ui.vm.MapVM) variable;
        }
        else if (66 == variableId) {
            this.mPrefRepo = (com.welmelix.sul.repo.pack.PrefRepo) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSheet(com.welmelix.sul.ui.sheet.CommuReportSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            // 0x4 does not enter the full-rebind branch, so no listener is re-attached. The
            // callbacks read mSheet at click time, so the new sheet still receives clicks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the map view model. Only a fieldId of 0 marks bit 0x1; any other
        // property id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 : {
                com.welmelix.sul.ui.vm.MapVM vmMap = (com.welmelix.sul.ui.vm.MapVM) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit causes work; bits 0x1 and 0x4 are cleared without touching any
        // view.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases call the same sheet.onClick with the clicked view, so the sheet tells confirm
        // from cancel by that view. With no sheet set, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.CommuReportSheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.CommuReportSheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 vmMap, 0x4 sheet, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
