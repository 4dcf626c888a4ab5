/*
 * Binds a report-theft row whose only behaviour is a click on its card. setVariable stores a
 * SettingsVM or a click listener; the listener also sets dirty bit 0x2 and schedules a rebind.
 * executeBindings attaches the OnClickListener to the card on the invalidateAll bit. A click
 * reaches _internalCallbackOnClick, which calls the current listener with the TYPE_THEFT resource
 * string. No text or image values are bound.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.welmelix.sul.BR;
import com.welmelix.sul.R;

@SuppressWarnings("unchecked")
public class ItemReportTheftBindingImpl extends ItemReportTheftBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * report_text is found at slot 2 through this table; the root at slot 0 and the card at slot 1
     * are found by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_text, 2);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView1;
    // listeners
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback12;

    public ItemReportTheftBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemReportTheftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field slot; onFieldChange treats slot 0 as the
        // SettingsVM.
        super(bindingComponent, root, 1);
        AppCompatTextView reportText = (AppCompatTextView) bindings[2];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit and the only bit that executeBindings tests.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 100 stores the SettingsVM without a dirty bit; id 38 stores the listener and notifies
        // with that id; any other id returns false.
        if (100 == variableId) {
            this.mVmSettings = (com.welmelix.sul.ui.vm.SettingsVM) variable;
        }
        else if (38 == variableId) {
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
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
                com.welmelix.sul.ui.vm.SettingsVM vmSettings = (com.welmelix.sul.ui.vm.SettingsVM) object;
                // Only a BR._all change on slot 0 marks bit 0x1 and returns true; other field ids
                // return false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        // The listener object is attached once per full invalidation; a new event holder needs no
        // reattach because the callback reads mEventHolder on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.welmelix.sul.impl.ItemClickListener eventHolder = mEventHolder;
        if (eventHolder != null) {
            // This row has no item, so an empty string goes where the notice row passes its item;
            // with no listener set the click does nothing.
            eventHolder.onClick(callbackArg_0, "", mboundView1.getResources().getString(R.string.TYPE_THEFT));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSettings
        flag 1 (0x2L): eventHolder
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
