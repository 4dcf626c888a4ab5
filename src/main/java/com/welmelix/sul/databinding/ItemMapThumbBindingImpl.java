/*
 * Binds a Photo to a thumbnail row. setItem stores the photo, sets dirty bit 0x1 and schedules a
 * rebind. executeBindings later passes the photo's file URL to KBindingKt.bindImageFromUrl on the
 * CustomImageView. The constructor finds the views through mapBindings and calls invalidateAll, so
 * the first pass runs the image call even before a photo is set, with a null URL. mDirtyFlags
 * carries pending work from the setters to the binding pass, and the methods here read and write
 * it under the object's own lock.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.R;

@SuppressWarnings("unchecked")
public class ItemMapThumbBindingImpl extends ItemMapThumbBinding  {

    /**
     * Maps the contentLayout id to slot 2 of the bindings array so mapBindings can find that view;
     * slots 0 and 1 come from view tags, which the constructor then clears with setTag(null).
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 2);
    }
    // views
    @NonNull
    public final com.welmelix.sul.ui.custom.CustomImageView mboundView1;

    public ItemMapThumbBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 3 is the slot count, so the bindings array holds indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemMapThumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        MaterialCardView contentLayout = (MaterialCardView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.welmelix.sul.ui.custom.CustomImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; bit 0x2 alone is enough because
                // executeBindings tests the 0x3 mask, which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 49 is accepted, and it goes through setItem so the dirty bit and change notice
        // happen; any other id returns false and changes nothing.
        if (49 == variableId) {
            setItem((com.welmelix.sul.repo.data.Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable com.welmelix.sul.repo.data.Photo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 49 that setVariable accepts, then schedules a rebind instead
        // of binding at once.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmelix.sul.repo.data.Photo item = mItem;
        java.lang.String kaddrbinditemFileUrl = null;

        // 0x3 covers the item bit and the invalidateAll bit; with a null item the URL stays null
        // and is still handed to bindImageFromUrl.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.fileUrl
                    kaddrbinditemFileUrl = item.getFileUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welmelix.sul.binding.KBindingKt.bindImageFromUrl(this.mboundView1, kaddrbinditemFileUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
