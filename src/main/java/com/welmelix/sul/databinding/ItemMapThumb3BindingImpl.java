/*
 * Binds a single thumbnail for the third thumb layout. setItem records the Photo, sets bit 0x1 and
 * schedules a rebind. executeBindings reads the file URL and hands it to bindImageFromUrl when the
 * item bit or the full-refresh bit 0x2 is set, as tested by mask 0x3.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.R;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.repo.data.Photo;

public class ItemMapThumb3BindingImpl extends ItemMapThumb3Binding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id-only views occupy slots 2 to 4 and reach the base constructor in reverse order:
        // slot 4 is first, slot 2 is third.
        sViewsWithIds.put(R.id.third_thumb_view, 2);
        sViewsWithIds.put(R.id.second_thumb_view, 3);
        sViewsWithIds.put(R.id.first_thumb_view, 4);
    }
    /**
     * Slot 1 is the image that receives the URL.
     */
    public final AppCompatImageView thumbImage;

    /**
     * All bits are set until invalidateAll reduces this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemMapThumb3BindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }
    private ItemMapThumb3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[4]
            , (View) bindings[3]
            , (View) bindings[2]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.thumbImage = (AppCompatImageView) bindings[1];
        this.thumbImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Routing id 49 through setItem keeps one dirty-bit path; other ids report false.
            setItem((Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(Photo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are read and reset atomically so later changes trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemFileUrl = null;
        Photo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no Photo the URL stays null and is still passed to the image adapter.
            if (item != null) {
                // read item.fileUrl
                itemFileUrl = item.getFileUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            KBindingKt.bindImageFromUrl(this.thumbImage, itemFileUrl);
        }
    }
}
