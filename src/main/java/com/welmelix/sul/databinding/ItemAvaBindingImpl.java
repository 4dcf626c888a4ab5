/*
 * Implements the item_ava binding, which has no variables or expressions: the constructor maps the
 * root into slot 0 and the avatar image and label into slots 1 and 2 by their ids. The dirty flag
 * only records that a pass is due, and executeBindings just clears it.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAvaBindingImpl extends ItemAvaBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welmelix.sul.R.id.avatar_image, 1);
        sViewsWithIds.put(com.welmelix.sul.R.id.label, 2);
    }
    public long mDirtyFlags = -1L;

    public ItemAvaBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No includes, so null is passed; three slots hold the root, avatar image and label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemAvaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        ConstraintLayout rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a pending pass; hasPendingBindings is the only place
                // that tests it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can matter.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass only resets the flag so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
