/*
 * Binds an alarm row that always carries the Google ad layout: it writes a Pushs item's title and
 * content into two text views and forwards the adapter position to the included ad binding.
 * Setting the item or position ORs a bit into mDirtyFlags (0x2 item, 0x4 position) and requests a
 * rebind, while invalidateAll sets 0x10, which every mask accepts. executeBindings takes and
 * clears the flags, applies the matching parts, then flushes the included binding. Ad visibility
 * is not changed here.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public class ItemAlarmGoogleadBindingImpl extends ItemAlarmGoogleadBinding {

    /**
     * Root slot 0 includes only the Google ad layout, placed in binding slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The remaining ids map to slots 4 to 8, filling the 9-slot array together with the root, the
     * two text views and the include.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_alarm_list_googlead"},
            new int[] {3},
            new int[] {com.welmelix.sul.R.layout.layout_ad_alarm_list_googlead});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welmelix.sul.R.id.constraintLayout2, 4);
        sViewsWithIds.put(com.welmelix.sul.R.id.constraint2, 5);
        sViewsWithIds.put(com.welmelix.sul.R.id.dot, 6);
        sViewsWithIds.put(com.welmelix.sul.R.id.arrow, 7);
        sViewsWithIds.put(com.welmelix.sul.R.id.divider, 8);
    }
    public long mDirtyFlags = -1L;
    // included layout
    public final LayoutAdAlarmListGoogleadBinding googleAdBinding;

    public ItemAlarmGoogleadBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Finds every view and the included binding in one pass over the tree and hands them,
        // indexed by slot, to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAlarmGoogleadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the content text, slot 5 the view with the constraint2 id used as divider, and
        // slot 1 the title.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        // the other views with ids are only checked for their types
        MaterialCardView cardView = (MaterialCardView) bindings[7];
        AppCompatTextView textView = (AppCompatTextView) bindings[6];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
        AppCompatImageView imageView = (AppCompatImageView) bindings[8];
        // Drops the layout tags mapBindings used to locate the bound text views.
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.googleAdBinding = (LayoutAdAlarmListGoogleadBinding) bindings[3];
        setContainedBinding(this.googleAdBinding);
        LinearLayout rootContainer = (LinearLayout) bindings[0];
        rootContainer.setTag(null);
        setRootTag(root);
        // Runs last so the included binding is already assigned when invalidateAll invalidates it
        // too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 matches both masks in executeBindings (0x12 text, 0x14 position), so the
                // next pass redoes everything.
                mDirtyFlags = 0x10L;
        }
        googleAdBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included ad layout counts as pending for this row too.
        if (googleAdBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Item and position each set their own bit and request a rebind; the event holder (38) and
        // view model (94) are only stored, with no bit, observer registration or rebind. Any other
        // id returns false.
        if (49 == variableId) {
            this.mItem = (Pushs) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else if (5 == variableId) {
            // A null Integer throws NullPointerException on unboxing.
            this.mAdapterPosition = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
        }
        else if (94 == variableId) {
            this.mVm = (AlarmVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included ad layout on the same lifecycle owner as this row.
        googleAdBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((AlarmVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(AlarmVM Vm, int fieldId) {
        // 0: the view model as a whole
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock keeps a bit set by a concurrent setter for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pushs item = mItem;
        int adapterPosition = mAdapterPosition;
        String itemContent = null;
        String itemTitle = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // A null item leaves both strings null, and the text views get null text.
            if (item != null) {
                // read item.content
                itemContent = item.getContent();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: after setVariable(49, item) the flags are 0x2; 0x2 & 0x12 is nonzero so the
            // texts update, while 0x2 & 0x14 is zero so the position is not resent.
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.contentText, itemContent);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.googleAdBinding.setAdapterPosition(adapterPosition);
        }
        // Runs the included binding's pending work after its position has been updated.
        executeBindingsOn(this.googleAdBinding);
    }
}
