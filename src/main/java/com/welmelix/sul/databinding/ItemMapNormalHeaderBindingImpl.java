/*
 * Implements the map list header, whose layout binds no expressions. setVariable only stores the
 * click listener or the shop, and executeBindings only clears the dirty flags. The header text
 * view is located by id in slot 1 but is not kept.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.R;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;

public class ItemMapNormalHeaderBindingImpl extends ItemMapNormalHeaderBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text_view, 1);
    }

    public long mDirtyFlags = -1L;

    public ItemMapNormalHeaderBindingImpl(View view, DataBindingComponent component) {
        // The array has two slots: the root at 0 and the header text view at 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }
    private ItemMapNormalHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        AppCompatTextView headerTextView = (AppCompatTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit ever set, and nothing reads it because there is nothing
                // to bind.
                mDirtyFlags = 0x4L;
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
        // Unlike the row bindings, storing a value here sets no dirty bit and requests no rebind,
        // because no view depends on it. Unknown ids return false.
        if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
        }
        else if (49 == variableId) {
            this.mItem = (Shop) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // the header has no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
