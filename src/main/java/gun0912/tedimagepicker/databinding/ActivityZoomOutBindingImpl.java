/*
 * Binds a layout with two views: a root LinearLayout and one GestureImageView found through the
 * view-id table. The constructor clears the root's tag and then invalidates. The layout has no
 * variables, so setVariable returns true without storing anything. executeBindings only resets the
 * dirty bits, so hasPendingBindings is true only between an invalidation and the next pass.
 */
package gun0912.tedimagepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.alexvasilkov.gestures.views.GestureImageView;

public class ActivityZoomOutBindingImpl extends ActivityZoomOutBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single view with an id goes into slot 1 of the bindings array; slot 0 holds the
        // root.
        sViewsWithIds.put(2131362472, 1);
    }

    public ActivityZoomOutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a two-slot array by walking the inflated tree: the root at 0 and the
        // view listed in sViewsWithIds at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityZoomOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GestureImageView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The first invalidation sets the flag and requests a rebind, so one pass still runs even
        // though nothing is bound.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses; while it is set, hasPendingBindings
                // reports true.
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
            // No view depends on the flags, so the pass only resets them to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
