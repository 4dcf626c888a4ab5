/*
 * Binding for a price row that holds no variables. The constructor finds the root layout and six
 * child views through mapBindings, then invalidateAll schedules a pass. In that pass
 * executeBindings only clears the dirty flags, so nothing here writes to the views and they keep
 * what the layout gives them.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmelix.sul.R;

public class ItemPriceBindingImpl extends ItemPriceBinding  {

    /**
     * Assigns slots 1 to 6 to the six child ids so mapBindings, given a count of 7, can fill the
     * array; slot 0 is the root layout, found by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.update_data, 1);
        sViewsWithIds.put(R.id.update_data_img, 2);
        sViewsWithIds.put(R.id.online_pmnt_text, 3);
        sViewsWithIds.put(R.id.online_pmnt_img, 4);
        sViewsWithIds.put(R.id.cash_pmnt_img, 5);
        sViewsWithIds.put(R.id.cash_pmnt_text, 6);
    }

    public ItemPriceBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        AppCompatTextView cashPmntText = (AppCompatTextView) bindings[6];
        AppCompatImageView cashPmntImg = (AppCompatImageView) bindings[5];
        AppCompatTextView updateDataImg = (AppCompatTextView) bindings[2];
        AppCompatImageView updateData = (AppCompatImageView) bindings[1];
        ConstraintLayout onlinePmntText = (ConstraintLayout) bindings[3];
        AppCompatTextView onlinePmntImg = (AppCompatTextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just makes hasPendingBindings report true until the
                // next pass.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so the pass only clears the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
