/*
 * Binds a sheet row with a SwitchCompat and a count TextView to a MapVM. setVm registers the vm in
 * observable slot 0, so its property changes reach onChangeVm. onChangeVm maps them to dirty bits:
 * 0x1 for the vm itself, 0x8 for property 20 and 0x10 for property 24. executeBindings turns those
 * bits into work: the switch state and the text visibility follow getCommuCommentVisible, and the
 * text follows getContentsCount. A click on the switch is forwarded to the event holder.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.ui.vm.MapVM;

public class LayoutCommuMyListSheetLineBindingImpl extends LayoutCommuMyListSheetLineBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 are found by ID; slots 0 to 2 (root, switch, text) come from the layout's
        // binding tags, which are cleared once mapped.
        sViewsWithIds.put(R.id.layout_commu_list_sheet_line_lineView, 3);
        sViewsWithIds.put(R.id.layout_commu_my_list_sheet_line_v0127, 4);
    }
    public final TextView mboundView2;
    public final OnClickListener mCallback40;

    public LayoutCommuMyListSheetLineBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutCommuMyListSheetLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchCompat) bindings[1], (View) bindings[3]);
        this.switchView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because the switch
        // is the only user of this callback.
        mCallback40 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-invalidation bit, and the switch listener is attached only
                // when it is set.
                mDirtyFlags = 0x20L;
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
        // The item is stored without a dirty bit or a rebind request.
        if (49 == variableId) {
            mItem = (Boolean) variable;
        }
        else if (38 == variableId) {
            setEventHolder((ItemClickListener) variable);
        }
        else if (94 == variableId) {
            setVm((MapVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVm(MapVM Vm) {
        // Observes the new vm in slot 0 in place of any earlier one.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public final void setEventHolder(ItemClickListener EventHolder) {
        this.mEventHolder = EventHolder;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings. The click path reads mEventHolder when
            // the click happens, so a new holder takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(MapVM Vm, int fieldId) {
        // Field id 0 reports a change to the whole vm and is treated like a new vm.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        boolean vmCommuCommentVisible = false;
        MapVM vm = mVm;
        String contentsCountText = null;
        int vmCommuCommentVisibleViewGONEViewVISIBLE = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x39 is the union of every bit that feeds a vm-derived value: 0x1, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x39L) != 0) {
            // 0x29 covers the vm, property 20 and invalidation. When it is clear,
            // vmCommuCommentVisible keeps its default false, but the block below that applies it
            // is skipped too.
            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    vmCommuCommentVisible = vm.getCommuCommentVisible();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(vmCommuCommentVisible) {
                            // 0x80 and 0x40 record the branch taken only in the local copy;
                            // nothing below reads them.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // the count is hidden while comments are visible
                vmCommuCommentVisibleViewGONEViewVISIBLE = ((vmCommuCommentVisible) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x31L) != 0) {
                String vmContentsCount = null;
                if (vm != null) {
                    vmContentsCount = vm.getContentsCount();
                }
                // A null vm leaves the count null, and Java string concatenation renders it as
                // "null" after the label.
                contentsCountText = this.mboundView2.getResources().getString(R.string.my_contents_count_label) + ": " + vmContentsCount;
            }
        }
        // Example: a change to property 24 alone gives 0x10, so only the text is reset below and
        // the switch and visibility stay as they were.
        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, vmCommuCommentVisible);
            this.mboundView2.setVisibility(vmCommuCommentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.switchView.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, contentsCountText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemClickListener eventHolder = mEventHolder;
        if (eventHolder != null) {
            // Passes an empty string and the TYPE_COMMU_TOGGLE resource string; with no holder
            // set, the click is dropped.
            eventHolder.onClick(view, "", switchView.getResources().getString(R.string.TYPE_COMMU_TOGGLE));
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll then narrows them to 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
