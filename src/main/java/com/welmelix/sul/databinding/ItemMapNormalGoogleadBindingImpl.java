/*
 * Binds a shop row like the two-ad variant, but with one included ad layout that is always shown
 * and no view model. setVariable records the shop, adapter position or click listener and sets a
 * dirty bit. executeBindings takes and clears those bits, updates only the matching views, then
 * runs the include. The bits are 0x1 item, 0x2 adapter position, 0x4 click listener and 0x8 full
 * refresh. A click on the photo strip is forwarded as a click on the whole item.
 */
package com.welmelix.sul.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.R;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Photo;
import com.welmelix.sul.repo.data.Shop;

import java.util.List;

public class ItemMapNormalGoogleadBindingImpl extends ItemMapNormalGoogleadBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root in slot 0 includes one layout, whose binding lands in slot 7 of a 9-slot array;
        // the id-only textView goes to slot 8.
        sIncludes.setIncludes(
            0, new String[] {"layout_ad_map_list_googlead"},
            new int[] {7},
            new int[] {R.layout.layout_ad_map_list_googlead});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 8);
    }
    public final LayoutAdMapListGoogleadBinding mboundView7;
    public final HorizontalScrollView photoScrollView;
    public final LinearLayoutCompat photoContainer;
    public final AppCompatTextView nameText;
    public final AppCompatTextView addressText;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    /**
     * Every bit stays set until the constructor's invalidateAll narrows this to 0x8.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include follows the row's lifecycle owner.
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    public ItemMapNormalGoogleadBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }
    private ItemMapNormalGoogleadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[5]
            );
        LinearLayoutCompat idOnlyLayout = (LinearLayoutCompat) bindings[8];
        this.mboundView7 = (LayoutAdMapListGoogleadBinding) bindings[7];
        // This marks the include as owned by this binding, which runs its bindings at the end of
        // executeBindings.
        setContainedBinding(this.mboundView7);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.photoScrollView = (HorizontalScrollView) bindings[2];
        this.photoScrollView.setTag(null);
        this.photoContainer = (LinearLayoutCompat) bindings[3];
        this.photoContainer.setTag(null);
        this.nameText = (AppCompatTextView) bindings[4];
        this.nameText.setTag(null);
        this.addressText = (AppCompatTextView) bindings[6];
        this.addressText.setTag(null);
        this.itemLayout.setTag(null);
        this.textView.setTag(null);
        // This ties the binding to the root view; invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in each mask tested in executeBindings (0x9, 0xa and 0x8), so the
                // next pass refreshes all views and installs the click listeners.
                mDirtyFlags = 0x8L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row is also pending while the include has unbound changes.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. Id 5 is unboxed from an Integer, so a null value throws.
        if (5 == variableId) {
            this.mAdapterPosition = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
            synchronized(this) {
                // Bit 0x4 matches no mask in executeBindings, because the listener is read only at
                // click time.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        }
        else if (49 == variableId) {
            this.mItem = (Shop) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variable is registered, so property changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during binding
            // survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int adapterPosition = mAdapterPosition;
        Shop item = mItem;
        String itemDistance = null;
        List<Photo> itemPhotos = null;
        boolean itemDistanceIsEmpty = false;
        String itemAddress = null;
        boolean itemPhotosIsEmpty = false;
        int itemDistanceIsEmptyViewVISIBLEViewGONE = 0;
        String itemShopName = null;
        int itemPhotosIsEmptyViewGONEViewVISIBLE = 0;

        // A null shop yields null for all four values. A distance of null or "" hides textView. A
        // null photo list leaves itemPhotosIsEmpty false and shows the strip, while an empty list
        // hides it.
        if ((dirtyFlags & 0x9L) != 0) {

            if (item != null) {
                // read item.shopName
                itemShopName = item.getShopName();
                // read item.address
                itemAddress = item.getAddress();
                // read item.distance
                itemDistance = item.getDistance();
                // read item.photos
                itemPhotos = item.getPhotos();
            }

                // read TextUtils.isEmpty(item.distance)
                itemDistanceIsEmpty = TextUtils.isEmpty(itemDistance);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDistanceIsEmpty) {
                        // These higher bits only record which branch was taken.
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(item.distance) ? View.GONE : View.VISIBLE
                itemDistanceIsEmptyViewVISIBLEViewGONE = ((itemDistanceIsEmpty) ? (View.GONE) : (View.VISIBLE));

            if (itemPhotos != null) {
                // read item.photos.isEmpty()
                itemPhotosIsEmpty = itemPhotos.isEmpty();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemPhotosIsEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read item.photos.isEmpty() ? View.GONE : View.VISIBLE
                itemPhotosIsEmptyViewGONEViewVISIBLE = ((itemPhotosIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0xa means the position changed or a full refresh is due.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView7.setAdapterPosition(adapterPosition);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.photoScrollView.setVisibility(itemPhotosIsEmptyViewGONEViewVISIBLE);
            // The custom adapters receive the raw photo list and distance string, including null.
            KBindingKt.bindPhotoThumbs(this.photoContainer, itemPhotos);
            TextViewBindingAdapter.setText(this.nameText, itemShopName);
            TextViewBindingAdapter.setText(this.addressText, itemAddress);
            KBindingKt.bindDistanceKm(this.textView, itemDistance);
            this.textView.setVisibility(itemDistanceIsEmptyViewVISIBLEViewGONE);
        }
        // The listeners are final, so setting them once, on the full refresh after construction,
        // is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.photoContainer.setOnClickListener(mCallback2);
            this.itemLayout.setOnClickListener(mCallback1);
        }
        // The include binds after its adapter position has been set in this pass.
        executeBindingsOn(mboundView7);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        View itemLayout = this.itemLayout;
        switch(sourceId) {
            case 2: {
                // a click on the photo strip counts as a click on the whole item
                if (itemLayout != null) {
                    // This fires mCallback1, so the method runs again with source id 1 and
                    // itemLayout as the clicked view.
                    itemLayout.performClick();
                }
                break;
            }
            case 1: {
                Shop item = mItem;
                ItemClickListener eventHolder = mEventHolder;
                // The call needs both a listener and a shop. It passes the clicked view, the shop
                // id and the TYPE_MAP_SHOP string.
                if (eventHolder != null && item != null) {
                    eventHolder.onClick(callbackArg_0, item.getShopId(), itemLayout.getResources().getString(R.string.TYPE_MAP_SHOP));
                }
                break;
            }
        }
    }
}
