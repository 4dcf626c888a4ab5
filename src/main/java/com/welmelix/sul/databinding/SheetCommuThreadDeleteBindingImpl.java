/*
 * Concrete thread-delete binding. The constructor resolves five view slots, passes four views to
 * the base class, creates two click callbacks and schedules a first full bind. Setters and
 * observed changes only OR bits into mDirtyFlags. A full bind attaches the button listeners and
 * fills the title and message from HTML string resources. A click passes the clicked view to the
 * sheet held at that moment, so a later setSheet needs no re-wiring.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

public class SheetCommuThreadDeleteBindingImpl extends SheetCommuThreadDeleteBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    public final com.welmelix.sul.generated.callback.OnClickListener mCallback4;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback3;

    public SheetCommuThreadDeleteBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No id map is passed, so all five slots (0 to 4) come from the layout's bound views. Slot
        // 3 becomes confirmButton, 4 cancelButton, 2 titleText and 1 messageText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private SheetCommuThreadDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and executeBindings needs just that bit to
                // attach listeners and fill both texts.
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
        // 75 goes through setSheet, which flags and requests a rebind. Ids 99 and 66 only store
        // the reference. Unknown ids return false.
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet) variable);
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
    public final void setSheet(com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            // Bit 0x4 skips the full-rebind branch, so the texts and listeners stay as they are;
            // clicks read mSheet when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the map view model. Only fieldId 0 marks bit 0x1; other ids return
        // false without changing the flags.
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
            // Clearing inside the lock means bits set during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(mCallback3);
            this.cancelButton.setOnClickListener(mCallback4);
            // Both texts come from string resources passed through Html.fromHtml, so markup in
            // those strings shows as styled text. This runs only on a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, android.text.Html.fromHtml(titleText.getResources().getString(R.string.thread_delete_title)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, android.text.Html.fromHtml(messageText.getResources().getString(R.string.thread_delete_message)));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases pass the clicked view to the same sheet.onClick, and the sheet tells confirm
        // (id 1) from cancel (id 2) by that view. A null sheet makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet sheet = mSheet;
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
