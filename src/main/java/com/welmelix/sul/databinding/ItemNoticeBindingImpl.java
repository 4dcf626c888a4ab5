/*
 * Binds a Notis to a notice row and forwards clicks on its card. setVariable stores the item, the
 * SettingsVM or the click listener by id; for the item and the listener it also sets a dirty bit
 * and schedules a rebind. executeBindings then writes the formatted creation date and the title
 * into their text views. The card's OnClickListener is attached on full invalidation and routes
 * clicks to _internalCallbackOnClick, which reads the current item and listener at click time.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.welmelix.sul.BR;
import com.welmelix.sul.R;

@SuppressWarnings("unchecked")
public class ItemNoticeBindingImpl extends ItemNoticeBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Only imageView4 is found through this table, at slot 4; the other slots are found by view
     * tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 4);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView1;
    // listeners
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback9;

    public ItemNoticeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes dateText and slot 2 titleText in the base class; slot 1 is the card and
        // slot 0 the root layout.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        AppCompatImageView iconView = (AppCompatImageView) bindings[4];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit; it is the only bit that attaches the click
                // listener and one of the two bits that rewrite the texts.
                mDirtyFlags = 0x8L;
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
        // Ids 49 and 38 set the item bit 0x2 and the listener bit 0x4, notify with the same id and
        // schedule a rebind. Id 100 only stores the SettingsVM, with no dirty bit or notice. Any
        // other id returns false.
        if (49 == variableId) {
            this.mItem = (com.welmelix.sul.repo.data.Notis) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else if (100 == variableId) {
            this.mVmSettings = (com.welmelix.sul.ui.vm.SettingsVM) variable;
        }
        else if (38 == variableId) {
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        // Slot 0 holds the SettingsVM; only a change reported as BR._all marks bit 0x1 and returns
        // true, and any other field id returns false.
        switch (localFieldId) {
            case 0 :
                com.welmelix.sul.ui.vm.SettingsVM vmSettings = (com.welmelix.sul.ui.vm.SettingsVM) object;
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
            // Snapshot and clear happen together under the lock, so a setter racing this pass sets
            // a new bit and forces another pass.
            mDirtyFlags = 0;
        }
        com.welmelix.sul.repo.data.Notis item = mItem;
        java.lang.String kaddrbinditemCrtDt = null;
        java.lang.String kaddrbinditemTitle = null;

        // 0xa is the item bit 0x2 plus the invalidateAll bit 0x8; a listener change alone (0x4)
        // rewrites neither text, since the listener is only read when a click arrives.
        if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                    // read item.crtDt
                    kaddrbinditemCrtDt = item.getCrtDt();
                    // read item.title
                    kaddrbinditemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null item, both null strings are still passed on, to bindFormattedDate and to
            // the TextView adapter.
            com.welmelix.sul.binding.KBindingKt.bindFormattedDate(this.dateText, kaddrbinditemCrtDt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, kaddrbinditemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at click time, so an item or listener set after the last pass is still
        // used; with no listener the click is dropped, and the type string comes from the
        // TYPE_NOTICE resource.
        com.welmelix.sul.repo.data.Notis item = mItem;
        com.welmelix.sul.impl.ItemClickListener eventHolder = mEventHolder;
        if (eventHolder != null) {
            eventHolder.onClick(callbackArg_0, item, mboundView1.getResources().getString(R.string.TYPE_NOTICE));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSettings
        flag 1 (0x2L): item
        flag 2 (0x4L): eventHolder
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
