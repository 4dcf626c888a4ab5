/*
 * Binds a sheet line whose text view shows one of two title strings chosen by the Boolean item.
 * setVariable stores item, marks 0x1 and requests a rebind. executeBindings reads the flags under
 * the lock, unboxes item and writes the chosen string when 0x1 or the full-rebind bit 0x2 is set.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welmelix.sul.R;

public class LayoutMapSheetLineBindingImpl extends LayoutMapSheetLineBinding {

    /**
     * Only lineView is listed by id; slot 1, the text view, is found by its binding tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineView, 2);
    }
    /**
     * The text view in slot 1 that receives the title; the base class exposes only lineView.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    public long mDirtyFlags = -1L;

    public LayoutMapSheetLineBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutMapSheetLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; together with item's 0x1 it forms the 0x3 mask that
                // executeBindings tests.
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
        // Id 49 is item, the same id passed to notifyPropertyChanged; any other id returns false.
        // A non-Boolean value throws ClassCastException.
        if (49 == variableId) {
            this.mItem = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean item = mItem;
        boolean itemBooleanValue = false;
        java.lang.String itemBooleanMBoundView1AndroidStringAddMBoundView1AndroidStringR = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(item)
            itemBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(item);
            // Records the branch in the local flags copy only: 0x8 for true, 0x4 for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBooleanValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // pick one of two label strings depending on item
            itemBooleanMBoundView1AndroidStringAddMBoundView1AndroidStringR = ((itemBooleanValue) ? (mboundView1.getResources().getString(R.string.map_sheet_title_search)) : (mboundView1.getResources().getString(R.string.map_sheet_title_default)));
        }
        // Example: setVariable(49, true) leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so the text
        // becomes the search title. After invalidateAll with a null item, the default title is
        // shown.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemBooleanMBoundView1AndroidStringAddMBoundView1AndroidStringR);
        }
    }
}
