/*
 * Fills the community list row's native ad. Whenever the adapter position changes or a full
 * refresh is requested, executeBindings calls bindNativeGoogleAd with the NativeAdView, the
 * position and the community-list ad unit string from resources. setVariable and
 * setAdapterPosition only store the position, set a flag and request a rebind. Nothing is
 * observed, so onFieldChange always returns false.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.welmelix.sul.R;

public class LayoutAdCommuListGoogleadBindingImpl extends LayoutAdCommuListGoogleadBinding  {

    /**
     * Maps the five ad child views to slots 1 to 5 for mapBindings; only slot 0, the root
     * NativeAdView, is kept.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adlayout, 1);
        sViewsWithIds.put(R.id.ad_body, 2);
        sViewsWithIds.put(R.id.ad_call_to_action, 3);
        sViewsWithIds.put(R.id.ad_advertiser, 4);
        sViewsWithIds.put(R.id.ad_notification, 5);
    }

    public LayoutAdCommuListGoogleadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (NativeAdView) mapBindings(bindingComponent, root, 6, null, sViewsWithIds)[0]);
        // Flags are first set to all ones; invalidateAll then narrows them to 0x2, which still
        // forces a full bind.
        mDirtyFlags = -1L;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutAdCommuListGoogleadBindingImpl(Object bindingComponent, View root, NativeAdView nativeAdView) {
        super(bindingComponent, root, nativeAdView);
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
        // adapterPosition
        if (5 == variableId) {
            // The value is unboxed, so a null or non-Integer value for id 5 throws.
            setAdapterPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAdapterPosition(int AdapterPosition) {
        this.mAdapterPosition = AdapterPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int adapterPosition = mAdapterPosition;
        if ((dirtyFlags & 0x2L) != 0) {
            dirtyFlags |= 0x4L;
        }

        // A position change (0x1) or a full refresh (0x2) both satisfy mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

                // The ad unit string is read from the view's resources on each bind; for example,
                // position 2 is passed with that string.
                com.welmelix.sul.binding.KBindingKt.bindNativeGoogleAd(this.nativeAdView, adapterPosition, this.nativeAdView.getResources().getString(R.string.ad_unit_commu_list));
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): adapterPosition
        flag 1 (0x2L): null
    flag mapping end*/
}
