/*
 * Shows either the list panel or the shop panel of the expanded map sheet, chosen by the marker
 * flag of the bound MapExpand. setExpand marks bit 4 and invalidateAll marks bit 8.
 * executeBindings sets visibility only when one of those bits is set, but it always runs both
 * child bindings afterwards. Invalidation, lifecycle owner and pending-binding checks are all
 * passed down to the two children, so the three behave as one unit.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.model.MapExpand;

public class SheetMapExpandBindingImpl extends SheetMapExpandBinding  {

    public static final IncludedLayouts sIncludes;
    static {
        // The root at index 0 includes the list layout into slot 1 and the shop layout into slot
        // 2, for three slots in all.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"sheet_map_list_expand", "sheet_map_shop_expand"},
                new int[] { 1, 2},
                new int[] { R.layout.sheet_map_list_expand, R.layout.sheet_map_shop_expand});
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 8.
     */
    public long dirtyFlags = -1L;

    public SheetMapExpandBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private SheetMapExpandBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (SheetMapListExpandBinding) bindings[1]
                , (SheetMapShopExpandBinding) bindings[2]
                );
        // Registering the children routes their rebinds and pending state through this binding.
        setContainedBinding(this.listExpand);
        setContainedBinding(this.shopExpand);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MapExpand mExpand = this.mExpand;
        boolean mExpandMarker = false;
        int mExpandMarkerViewGONEViewVISIBLE = 0;
        int mExpandMarkerViewVISIBLEViewGONE = 0;

        // Mask 0xc covers bits 4 and 8, so child changes (bits 1 and 2) skip this block. A null
        // MapExpand reads as marker false.
        if ((dirtyFlags & 0xcL) != 0) {



                if (mExpand != null) {
                    // read mExpand.marker
                    mExpandMarker = mExpand.isMarker();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(mExpandMarker) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read mExpand.marker ? View.GONE : View.VISIBLE
                mExpandMarkerViewGONEViewVISIBLE = ((mExpandMarker) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read mExpand.marker ? View.VISIBLE : View.GONE
                mExpandMarkerViewVISIBLEViewGONE = ((mExpandMarker) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: marker true hides the list root and shows the shop root; marker false or no
        // MapExpand does the reverse, so exactly one panel is visible.
        if ((dirtyFlags & 0xcL) != 0) {

            this.listExpand.getRoot().setVisibility(mExpandMarkerViewGONEViewVISIBLE);
            this.shopExpand.getRoot().setVisibility(mExpandMarkerViewVISIBLEViewGONE);
        }
        // Each pass also lets both children apply their own pending changes.
        ViewDataBinding.executeBindingsOn(listExpand);
        ViewDataBinding.executeBindingsOn(shopExpand);
    }
    /** 
     * Sets the variable value for {@code expand}.
     * 
     * @param expand The variable value to be set.
     */
    @Override
    public final void setExpand(@Nullable MapExpand expand) {
        // Only the reference is stored. MapExpand is not registered for observation, so a changed
        // marker inside the same object shows only after setExpand or invalidateAll.
        this.mExpand = expand;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        if (listExpand.hasPendingBindings()) {
            return true;
        }
        if (shopExpand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Resets this binding to bit 8 and forces both children to rebind fully as well.
        listExpand.invalidateAll();
        shopExpand.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listExpand.setLifecycleOwner(lifecycleOwner);
        shopExpand.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the shop child and slot 1 the list child. Field id 0 sets bit 1 or 2,
                // which only records the change.
                return onChangeShopExpand((com.welmelix.sul.databinding.SheetMapShopExpandBinding) object, fieldId);
            case 1 :
                return onChangeListExpand((com.welmelix.sul.databinding.SheetMapListExpandBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopExpand(SheetMapShopExpandBinding ShopExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListExpand(SheetMapListExpandBinding ListExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 39 is expand; any other id returns false so the caller knows it does not
        // belong here.
        if (39 == variableId) {
            setExpand((MapExpand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
