package com.welmelix.sul.databinding;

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

/**
 * Shows fixed HTML reply text. The item, event holder, VM and position are stored, but no view
 * reads them.
 */
public class LayoutCommuReplyBindingImpl extends LayoutCommuReplyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362112, 2);
        sViewsWithIds.put(2131362111, 3);
        sViewsWithIds.put(2131362106, 4);
        sViewsWithIds.put(2131362105, 5);
        sViewsWithIds.put(2131362102, 6);
        sViewsWithIds.put(2131362110, 7);
        sViewsWithIds.put(2131362116, 8);
        sViewsWithIds.put(2131362101, 9);
        sViewsWithIds.put(2131362108, 10);
        sViewsWithIds.put(2131362107, 11);
        sViewsWithIds.put(2131362462, 12);
        sViewsWithIds.put(2131362428, 13);
        sViewsWithIds.put(2131362425, 14);
        sViewsWithIds.put(2131362103, 15);
        sViewsWithIds.put(2131362109, 16);
        sViewsWithIds.put(2131362104, 17);
        sViewsWithIds.put(2131362115, 18);
        sViewsWithIds.put(2131362100, 19);
        sViewsWithIds.put(2131362114, 20);
    }

    public LayoutCommuReplyBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 21 slots: the root at 0, the reply text at 1, and the rest from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private LayoutCommuReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 15 is the divider and slot 1 is the reply text.
        super(bindingComponent, root
            , (View) bindings[15]
            , (TextView) bindings[1]
            );
        this.replyText.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 makes executeBindings set the reply text.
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
            mEventHolder = (ItemClickListener) variable;
        }
        else if (99 == variableId) {
            // Setting the map VM registers no observer here and marks nothing dirty.
            mVmMap = (MapVM) variable;
        }
        else if (5 == variableId) {
            // A null value throws NullPointerException when unboxed.
            mAdapterPosition = (Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMap(MapVM VmMap, int fieldId) {
        // A whole-object change sets 0x1, which executeBindings does not test.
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
        if ((dirtyFlags & 0x10L) != 0) {
            TextView replyText = this.replyText;
            // Html.fromHtml turns the string resource's markup into styled text. This runs only on
            // a full rebind.
            TextViewBindingAdapter.setText(replyText, Html.fromHtml(replyText.getResources().getString(2132017350)));
        }
    }

    /**
     * Every bit is set once the super constructor returns. invalidateAll then replaces the value
     * with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
