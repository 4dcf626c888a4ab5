/*
 * Binds the camera photo row: setPhotoImg stores a string and sets dirty bit 0x1, and
 * executeBindings passes that string with the photo view to KBindingKt.bindImageFromUrl when bit
 * 0x1 or the full-rebind bit 0x4 is set. The card, badge and remove button are only located by id
 * and cast to their types; none of them is bound here.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.impl.ItemClickListener;

public class ItemCommuCameraImgBindingImpl extends ItemCommuCameraImgBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 4; slot 1 is the photo view, found by its binding tag, and slot 0
        // is the root.
        sViewsWithIds.put(com.welmelix.sul.R.id.cardView, 2);
        sViewsWithIds.put(com.welmelix.sul.R.id.photoBadge, 3);
        sViewsWithIds.put(com.welmelix.sul.R.id.removeButton, 4);
    }
    public long mDirtyFlags = -1L;

    public ItemCommuCameraImgBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemCommuCameraImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (MaterialCardView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            );
        // Drops the tag used to locate the photo view during mapping.
        this.photoImage.setTag(null);
        ConstraintLayout rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in mask 0x5, so the first pass makes the image call even if no photo
                // string was set, passing null.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 64 goes through setPhotoImg to get a dirty bit and rebind; the event holder (38) is
        // only stored and schedules nothing. Any other id returns false.
        if (64 == variableId) {
            setPhotoImg((String) variable);
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPhotoImg(String PhotoImg) {
        this.mPhotoImg = PhotoImg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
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
            // Reading and clearing under the same lock keeps the bit of a photo set mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String photoImg = mPhotoImg;

        // Example: setPhotoImg sets 0x1, and 0x1 & 0x5 is nonzero, so the image call runs; a pass
        // with neither bit set skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            KBindingKt.bindImageFromUrl(this.photoImage, photoImg);
        }
    }
}
