/*
 * Binds the reply layout, where the only bound output is the reply label. executeBindings parses
 * the reply_label string resource as HTML and sets it on replyText, but only when invalidation bit
 * 0x10 is set. setVariable stores the four variables (item 49, event holder 38, vm map 99, adapter
 * position 5) directly, without raising dirty bits. A whole-object change reported for the vm map
 * raises bit 0x1, which executeBindings does not test.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.ui.vm.MapVM;

public class LayoutCommuReplyBindingImpl extends LayoutCommuReplyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Nineteen view IDs map to slots 2 to 20; only slot 15, the divider, is kept in a field.
        sViewsWithIds.put(R.id.layout_commu_reply_v0140, 2);
        sViewsWithIds.put(R.id.layout_commu_reply_v013f, 3);
        sViewsWithIds.put(R.id.layout_commu_reply_v013a, 4);
        sViewsWithIds.put(R.id.layout_commu_reply_v0139, 5);
        sViewsWithIds.put(R.id.layout_commu_reply_v0136, 6);
        sViewsWithIds.put(R.id.layout_commu_reply_v013e, 7);
        sViewsWithIds.put(R.id.layout_commu_reply_v0144, 8);
        sViewsWithIds.put(R.id.layout_commu_reply_v0135, 9);
        sViewsWithIds.put(R.id.layout_commu_reply_v013c, 10);
        sViewsWithIds.put(R.id.layout_commu_reply_v013b, 11);
        sViewsWithIds.put(R.id.layout_commu_reply_v029e, 12);
        sViewsWithIds.put(R.id.layout_commu_reply_v027c, 13);
        sViewsWithIds.put(R.id.layout_commu_reply_v0279, 14);
        sViewsWithIds.put(R.id.layout_commu_reply_divider, 15);
        sViewsWithIds.put(R.id.layout_commu_reply_v013d, 16);
        sViewsWithIds.put(R.id.layout_commu_reply_v0138, 17);
        sViewsWithIds.put(R.id.layout_commu_reply_v0143, 18);
        sViewsWithIds.put(R.id.layout_commu_reply_v0134, 19);
        sViewsWithIds.put(R.id.layout_commu_reply_v0142, 20);
    }

    public LayoutCommuReplyBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private LayoutCommuReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[15]
            , (TextView) bindings[1]
            );
        // Clears the binding tag of the reply text, which is mapped from slot 1.
        this.replyText.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the label is written on the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (49 == variableId) {
            mItem = (Shop) variable;
        }
        else if (38 == variableId) {
            // None of these assignments marks the binding dirty or requests a rebind.
            mEventHolder = (ItemClickListener) variable;
        }
        else if (99 == variableId) {
            mVmMap = (MapVM) variable;
        }
        else if (5 == variableId) {
            // Unboxing a null Integer here throws.
            mAdapterPosition = (Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMap(MapVM VmMap, int fieldId) {
        // Only field id 0, a change to the whole object, is handled; other property ids return
        // false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x10, so the label is set once; a later vm map
        // change leaves 0x1, which this test skips.
        if ((dirtyFlags & 0x10L) != 0) {
            TextView replyText = this.replyText;
            // Html.fromHtml turns markup in the resource into styled text before it is shown.
            TextViewBindingAdapter.setText(replyText, Html.fromHtml(replyText.getResources().getString(R.string.reply_label)));
        }
    }

    /**
     * All bits start set; invalidateAll in the constructor narrows them to 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
