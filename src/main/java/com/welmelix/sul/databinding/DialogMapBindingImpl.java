/*
 * Binds the map dialog layout by finding its views, wiring the confirm and cancel buttons to
 * listeners, and forwarding their clicks to the bound MapDialog. The constructor marks the binding
 * dirty and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock, and it attaches the listeners when bit 0x2 is set. setDialog stores the dialog and
 * flags bit 0x1. Each click reads mDialog at that moment, so a newly set dialog is used without
 * reattaching listeners.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.ui.dialog.MapDialog;

public class DialogMapBindingImpl extends DialogMapBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots 3 to 9 of the bindings array. Slots 0 to 2 hold the root and the two
     * buttons, found without an id, so mapBindings is asked for 10 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.dialog_map_v0328, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.dialog_map_v031a, 7);
        sViewsWithIds.put(R.id.dialog_map_mapContainer, 8);
        sViewsWithIds.put(R.id.dialog_map_v00cd, 9);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * Listener for the cancel button, built with source id 2.
     */
    @Nullable
    public final OnClickListener mCallback4;
    /**
     * Listener for the confirm button, built with source id 1.
     */
    @Nullable
    public final OnClickListener mCallback3;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // In this class only invalidateAll sets bit 0x2, so the listeners are attached on the
        // first bind after construction and after a full invalidation, not when the dialog
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(this.mCallback3);
            this.cancelButton.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both source ids end in the same dialog.onClick with the clicked view, so the dialog must
        // tell confirm from cancel by the view it receives. A dialog that is null at click time
        // turns the click into a no-op.
        if (sourceId == 1) {
            // localize variables for thread safety
            MapDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = false;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {
                dialog.onClick(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            MapDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = false;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {
                dialog.onClick(callbackArg_0);
            }
        }
    }

    public DialogMapBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[8]
            , (AppCompatButton) bindings[1]
            , (AppCompatButton) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the rebind it schedules attaches
        // them.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the one bit that
                // drives all work in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 30 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (30 == variableId) {
            setDialog((MapDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDialog(@Nullable MapDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 30, the dialog, changed, then
        // schedules a rebind.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields nothing is ever registered here, so there is no change
        // to report.
        return false;
    }
}
