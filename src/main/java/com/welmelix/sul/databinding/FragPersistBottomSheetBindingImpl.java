/*
 * Concrete binding for a layout with no expressions: it locates five views, hands them to the base
 * class and never binds any data. invalidateAll and executeBindings only set and clear a single
 * dirty bit, so a rebind does no view work, and onFieldChange and setVariable ignore their input.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

public class FragPersistBottomSheetBindingImpl extends FragPersistBottomSheetBinding  {

    /**
     * Slots 1 to 4 hold the views that have ids; slot 0 is the root, which becomes sheetFrame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frag_persist_bottom_sheet_coordinatorRoot, 1);
        sViewsWithIds.put(R.id.frag_persist_bottom_sheet_sheetContainer, 2);
        sViewsWithIds.put(R.id.frag_persist_bottom_sheet_sheetOverlay, 3);
        sViewsWithIds.put(R.id.frag_persist_bottom_sheet_bottomSheetFrame, 4);
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Only clears the flags; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit, so hasPendingBindings reports true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public FragPersistBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragPersistBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 2 becomes sheetContainer, 0 sheetFrame, 3
        // sheetOverlay, 1 coordinatorRoot and 4 bottomSheetFrame.
        this(bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[0], (FrameLayout) bindings[3],
                (CoordinatorLayout) bindings[1], (FrameLayout) bindings[4]);
        // Tag clearing and invalidation happen only on this path; the public seven-view
        // constructor stops after super and leaves mDirtyFlags at 0.
        mDirtyFlags = -1L;
        sheetFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragPersistBottomSheetBindingImpl(Object bindingComponent, View root, FrameLayout sheetContainer,
            FrameLayout sheetFrame, FrameLayout sheetOverlay, CoordinatorLayout coordinatorRoot,
            FrameLayout bottomSheetFrame) {
        super(bindingComponent, root, sheetContainer, sheetFrame, sheetOverlay, coordinatorRoot, bottomSheetFrame);
    }
}
