/*
 * Binds a native ad row for the map list. Construction maps the layout into nine slots, keeps slot
 * 0 as the NativeAdView and forces one bind. After that, setAdapterPosition, called directly or
 * through setVariable with id 5, flags bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the flags under the lock, then passes the view, the position and the map-list ad unit
 * string to KBindingKt.bindNativeGoogleAd.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.welmelix.sul.binding.KBindingKt;

public class LayoutAdMapListGoogleadBindingImpl extends LayoutAdMapListGoogleadBinding {

    /**
     * Maps eight child view IDs to slots 1 to 8; these views are located but not kept in fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.layout_ad_map_list_v006a, 1);
        sViewsWithIds.put(R.id.ad_media, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.layout_ad_map_list_v0065, 4);
        sViewsWithIds.put(R.id.call_to_action, 5);
        sViewsWithIds.put(R.id.ad_headline, 6);
        sViewsWithIds.put(R.id.ad_rating, 7);
        sViewsWithIds.put(R.id.ad_body, 8);
    }

    public LayoutAdMapListGoogleadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (NativeAdView) mapBindings(bindingComponent, root, 9, null, sViewsWithIds)[0]);
        mDirtyFlags = -1L;
        root.setTag(null);
        setRootTag(root);
        // Narrows the all-ones flags to just 0x2 and schedules the first bind.
        invalidateAll();
    }

    public LayoutAdMapListGoogleadBindingImpl(Object bindingComponent, View root, NativeAdView nativeAdView) {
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
        // Reads under the same lock that writers use, so a flag set on another thread is seen.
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
        if (5 == variableId) {
            setAdapterPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setAdapterPosition(int AdapterPosition) {
        // The value is stored before the flag is raised, so the pass triggered below reads the new
        // position.
        this.mAdapterPosition = AdapterPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copy and clear happen in one locked step, so a setter that runs during the bind sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int adapterPosition = mAdapterPosition;
        // Example: after setAdapterPosition(3) the flags are 0x1, 0x1 & 0x3 is nonzero, and the ad
        // is bound for position 3.
        if ((dirtyFlags & 0x3L) != 0) {
            NativeAdView nativeAdView = this.nativeAdView;
            KBindingKt.bindNativeGoogleAd(nativeAdView, adapterPosition, nativeAdView.getResources().getString(R.string.ad_unit_map_list));
        }
    }
}
