/*
 * Wires a layout whose five child views are all found through the id table. Three of them go to
 * the base class fields. The two images are cast into locals only. With no variables, setVariable
 * returns true without storing anything and executeBindings only clears the dirty bits. The
 * constructor clears the root's tag before the first invalidation.
 */
package gun0912.tedimagepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LayoutScrollerBindingImpl extends LayoutScrollerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five ids map to slots 1 to 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363214, 1);
        sViewsWithIds.put(2131362473, 2);
        sViewsWithIds.put(2131362474, 3);
        sViewsWithIds.put(2131363205, 4);
        sViewsWithIds.put(2131363170, 5);
    }

    public LayoutScrollerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Length 6 covers the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LayoutScrollerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes titleText, slot 4 firstLayout and slot 1 secondLayout, following the base
        // constructor's title, first, second order.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            );
        // image views with ids that have no binding field
        ImageView firstImage = (ImageView) bindings[2];
        ImageView secondImage = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
