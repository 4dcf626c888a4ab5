/*
 * Binds one shop row of a map list: it copies the Shop's name, address, distance and photos into
 * views, picks one of two included ad layouts from the view model's ad platform, and sends row
 * clicks to an ItemClickListener. setVariable and onChangeVm only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates just the views
 * whose bits are set. The bits are 0x1 view model, 0x2 item, 0x4 click listener, 0x8 adapter
 * position, 0x10 a view-model change with field id 3, and 0x20 full refresh. Both includes share
 * the row's lifecycle owner, adapter position and bind pass.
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
import com.welmelix.sul.ui.vm.MapVM;

import java.util.List;

public class ItemMapNormalBindingImpl extends ItemMapNormalBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root in slot 0 includes two layouts, whose bindings land in slots 7 and 8 of the
        // 10-slot array that mapBindings builds.
        sIncludes.setIncludes(
            0, new String[] {"layout_ad_map_list_googlead", "layout_ad_map_list"},
            new int[] {7, 8},
            new int[] {R.layout.layout_ad_map_list_googlead, R.layout.layout_ad_map_list});
        sViewsWithIds = new SparseIntArray();
        // The view with id textView has no binding expression of its own here, so it is found by
        // id and placed in slot 9.
        sViewsWithIds.put(R.id.textView, 9);
    }
    /**
     * These are the bindings of the two included ad layouts; executeBindings makes exactly one of
     * their roots visible.
     */
    public final LayoutAdMapListGoogleadBinding mboundView7;
    public final LayoutAdMapListBinding mboundView8;
    public final HorizontalScrollView photoScrollView;
    public final LinearLayoutCompat photoContainer;
    public final AppCompatTextView nameText;
    public final AppCompatTextView addressText;
    /**
     * These click relays are created with source ids 2 and 1, and _internalCallbackOnClick
     * switches on that id to decide what a click does.
     */
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    /**
     * It starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes makes observers inside them follow the same lifecycle
        // as this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
        this.mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    public ItemMapNormalBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the inflated tree once and fills 10 slots: the tagged views, the
        // id-only view at 9 and the two included bindings at 7 and 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }
    private ItemMapNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[5]
            );
        LinearLayoutCompat idOnlyLayout = (LinearLayoutCompat) bindings[9];
        this.mboundView7 = (LayoutAdMapListGoogleadBinding) bindings[7];
        // This marks the include as owned by this binding; its pending bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView7);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView8 = (LayoutAdMapListBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.photoScrollView = (HorizontalScrollView) bindings[2];
        // Clearing the tags that layout mapping relied on leaves each view's tag free for other
        // use.
        this.photoScrollView.setTag(null);
        this.photoContainer = (LinearLayoutCompat) bindings[3];
        this.photoContainer.setTag(null);
        this.nameText = (AppCompatTextView) bindings[4];
        this.nameText.setTag(null);
        this.addressText = (AppCompatTextView) bindings[6];
        this.addressText.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        // This stores the binding on the root view so it can be looked up from that view later.
        // invalidateAll must run after every field is set, because it touches both includes and
        // schedules the first full bind.
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings (0x31, 0x22, 0x28 and
                // 0x20), so the next pass refreshes every view and installs the click listeners.
                // The value is assigned rather than OR-ed, so it replaces any bits already
                // pending.
                mDirtyFlags = 0x20L;
        }
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The row counts as pending if it, or either include, still has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable is not part of this
        // layout. Each known id stores the value, sets its own dirty bit, notifies listeners and
        // schedules a rebind.
        if (49 == variableId) {
            this.mItem = (Shop) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
            synchronized(this) {
                // Bit 0x4 is in none of the masks in executeBindings. The click handler reads
                // mEventHolder at the moment of the click, so no view needs updating.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        }
        else if (94 == variableId) {
            MapVM Vm = (MapVM) variable;
            // This registers for change callbacks on the new view model in local slot 0, replacing
            // any earlier registration there; that is how onFieldChange later receives its
            // property changes.
            updateRegistration(0, Vm);
            this.mVm = Vm;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(94);
            super.requestRebind();
        }
        else if (5 == variableId) {
            // The value is unboxed from an Integer, so passing null here throws.
            this.mAdapterPosition = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the view model registered in setVariable, is observed. Returning true
        // tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(MapVM Vm, int fieldId) {
        // Field id 0 sets the same bit as replacing the view model, and field id 3 sets 0x10. Both
        // bits are in mask 0x31, so either one makes the ad visibility be recomputed. Any other
        // property change returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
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
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmAdPlatform = null;
        boolean vmAdPlatformIsGoogleAd = false;
        Shop item = mItem;
        MapVM vm = mVm;
        String itemDistance = null;
        int vmGoogleAdBooleanViewVISIBLEViewGONE = 0;
        int vmGoogleAdBooleanViewGONEViewVISIBLE = 0;
        int adapterPosition = mAdapterPosition;
        String itemAddress = null;
        int itemDistanceIsEmptyViewVISIBLEViewGONE = 0;
        List<Photo> itemPhotos = null;
        String itemShopName = null;
        boolean itemDistanceIsEmpty = false;
        boolean itemPhotosIsEmpty = false;
        int itemPhotosIsEmptyViewGONEViewVISIBLE = 0;

        // A missing view model or ad platform leaves vmAdPlatformIsGoogleAd false. For example, a
        // null platform makes the first include GONE and the second VISIBLE; only the exact string
        // GoogleAd reverses that.
        if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.adPlatform
                        vmAdPlatform = vm.getAdPlatform();
                    }

                    if (vmAdPlatform != null) {
                        // read ("GoogleAd").equals(vm.adPlatform)
                        vmAdPlatformIsGoogleAd = ("GoogleAd").equals(vmAdPlatform);
                    }
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdPlatformIsGoogleAd) {
                        // These higher bits record which branch was taken.
                        dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }

                // read ("GoogleAd").equals(vm.adPlatform) ? View.VISIBLE : View.GONE
                vmGoogleAdBooleanViewVISIBLEViewGONE = ((vmAdPlatformIsGoogleAd) ? (View.VISIBLE) : (View.GONE));
                // read ("GoogleAd").equals(vm.adPlatform) ? View.GONE : View.VISIBLE
                vmGoogleAdBooleanViewGONEViewVISIBLE = ((vmAdPlatformIsGoogleAd) ? (View.GONE) : (View.VISIBLE));
        }
        // A null item leaves all four values null, so the distance counts as empty and its text is
        // hidden.
        if ((dirtyFlags & 0x22L) != 0) {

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
            // TextUtils.isEmpty is true for both null and "". For example, a distance of "" hides
            // textView, while "1.2" shows it.
            if((dirtyFlags & 0x22L) != 0) {
                if(itemDistanceIsEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read TextUtils.isEmpty(item.distance) ? View.GONE : View.VISIBLE
                itemDistanceIsEmptyViewVISIBLEViewGONE = ((itemDistanceIsEmpty) ? (View.GONE) : (View.VISIBLE));

            // A null list keeps itemPhotosIsEmpty false, so the photo strip is shown; only a
            // non-null empty list hides it.
            if (itemPhotos != null) {
                // read item.photos.isEmpty()
                itemPhotosIsEmpty = itemPhotos.isEmpty();
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(itemPhotosIsEmpty) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read item.photos.isEmpty() ? View.GONE : View.VISIBLE
                itemPhotosIsEmptyViewGONEViewVISIBLE = ((itemPhotosIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Exactly one of the two ad includes is visible at a time, and they switch together.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView7.getRoot().setVisibility(vmGoogleAdBooleanViewVISIBLEViewGONE);
            this.mboundView8.getRoot().setVisibility(vmGoogleAdBooleanViewGONEViewVISIBLE);
        }
        // Both includes receive the row's adapter position whenever it changes and on a full
        // refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView7.setAdapterPosition(adapterPosition);
            this.mboundView8.setAdapterPosition(adapterPosition);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.photoScrollView.setVisibility(itemPhotosIsEmptyViewGONEViewVISIBLE);
            // bindPhotoThumbs and bindDistanceKm receive the raw photo list and distance string as
            // read, including null.
            KBindingKt.bindPhotoThumbs(this.photoContainer, itemPhotos);
            TextViewBindingAdapter.setText(this.nameText, itemShopName);
            TextViewBindingAdapter.setText(this.addressText, itemAddress);
            KBindingKt.bindDistanceKm(this.textView, itemDistance);
            this.textView.setVisibility(itemDistanceIsEmptyViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit sets the listeners. The callbacks are final, so setting them
        // once after construction is enough.
        if ((dirtyFlags & 0x20L) != 0) {
            this.photoContainer.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback1);
        }
        // The includes bind last, after this pass has set their position and visibility.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        View rootLayout = this.rootLayout;
        switch(sourceId) {
            case 2: {
                // a click on the photo strip counts as a click on the whole item
                if (rootLayout != null) {
                    // performClick fires mCallback1, so this method runs again with source id 1
                    // and rootLayout as the clicked view.
                    rootLayout.performClick();
                }
                break;
            }
            case 1: {
                Shop item = mItem;
                ItemClickListener eventHolder = mEventHolder;
                // Nothing happens unless both a listener and a shop are set. The listener gets the
                // clicked view, the shop id and the TYPE_MAP_SHOP string resource.
                if (eventHolder != null && item != null) {
                    eventHolder.onClick(callbackArg_0, item.getShopId(), rootLayout.getResources().getString(R.string.TYPE_MAP_SHOP));
                }
                break;
            }
        }
    }
}
