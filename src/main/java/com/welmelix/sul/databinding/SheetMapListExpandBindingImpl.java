/*
 * Fills the map sheet's results list from the map view model and toggles an empty-state view. The
 * view model, its cluster LiveData and the empty-state child are observed, and each change sets a
 * dirty bit. executeBindings then reads the cluster list, search flag and ad platform, picks the
 * item layout by ad platform, and passes all of these to the RecyclerView through bindItems. Bits:
 * 1 empty child, 2 cluster value, 4 view model replaced, 16 view-model field 70, 32 field 3, 64
 * full invalidation.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.handler.SingleLiveEvent;
import com.welmelix.sul.ui.sheet.MapPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

import java.util.List;

public class SheetMapListExpandBindingImpl extends SheetMapListExpandBinding  {

    public static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits in the ConstraintLayout at index 1 and fills slot 3; slot 0 is the root
        // and slot 2 the RecyclerView.
        sIncludes.setIncludes(1,
                new String[] {"item_empty_sul"},
                new int[] { 3},
                new int[] { R.layout.item_empty_sul});
    }

    public long dirtyFlags = -1L;

    public SheetMapListExpandBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SheetMapListExpandBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ItemEmptySulBinding) bindings[3]
                , (RecyclerView) bindings[2]
                );
        setContainedBinding(this.emptyBinding);
        this.recyclerView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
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
        List vmClusterList = null;
        boolean vmClusterListIsEmpty = false;
        LiveData vmClusterEvent = null;
        int vmClusterViewLayout = 0;
        MapVM vmMap = this.mVmMap;
        boolean vmSearch = false;
        boolean vmClusterAdapterIsGoogleAd = false;
        String vmAdPlatform = null;

        // Mask 0x76 is bits 2, 4, 16, 32 and 64, so every view-model or cluster change reaches
        // this block. A null view model leaves the list, search flag and platform at their
        // defaults.
        if ((dirtyFlags & 0x76L) != 0) {


                if (vmMap != null) {
                    // read vmMap.clusterEvent
                    vmClusterEvent = vmMap.clusterEvent;
                    // read vmMap.isSearch()
                    vmSearch = vmMap.isSearch();
                    // read vmMap.adPlatform
                    vmAdPlatform = vmMap.getAdPlatform();
                }
            // Observes the current LiveData as slot 1, replacing any earlier one; passing null
            // stops observing. Value changes reach the binding only once a lifecycle owner is set.
            updateLiveDataRegistration(1, vmClusterEvent);


            if (vmClusterEvent != null) {
                // read vmMap.clusterEvent.value
                vmClusterList = (List) vmClusterEvent.getValue();
            }
            // A null platform, or any value other than GoogleAd, selects the plain item layout.
            if (vmAdPlatform != null) {
                // read vmMap.adPlatform.equals("GoogleAd")
                vmClusterAdapterIsGoogleAd = vmAdPlatform.equals("GoogleAd");
            }
            if((dirtyFlags & 0x76L) != 0) {
                if(vmClusterAdapterIsGoogleAd) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Mask 0x46 is bits 2, 4 and 64. Example: a field 70 change sets only 16; 16 & 0x46 is
            // 0, so the empty view keeps its state, while 16 & 0x76 is not 0, so the list still
            // rebinds.
            if((dirtyFlags & 0x46L) != 0) {

                    // read vmMap.clusterEvent.value.empty
                    if (vmClusterList != null) {
                        // A null list does not count as empty here, so with no cluster data the
                        // empty view is hidden; only a list with zero items shows it.
                        vmClusterListIsEmpty = vmClusterList.isEmpty();
                    }
            }


                // item layout depends on the ad platform
                vmClusterViewLayout = ((vmClusterAdapterIsGoogleAd) ? (R.layout.item_map_normal_googlead) : (R.layout.item_map_normal));
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.emptyBinding.setIsVisible(vmClusterListIsEmpty);
        }
        if ((dirtyFlags & 0x76L) != 0) {

            // Passes the list, the chosen item layout, the view model, the search flag and the
            // line layout to the library binder. It runs for every bit in 0x76, including changes
            // that leave the list itself unchanged.
            com.dino.library.dinorecyclerview.RecyclerViewExtKt.bindItems(this.recyclerView, vmClusterList, vmClusterViewLayout, vmMap, vmSearch, R.layout.layout_map_sheet_line, null);
        }
        ViewDataBinding.executeBindingsOn(emptyBinding);
    }
    /** 
     * Sets the variable value for {@code sheet}.
     * 
     * @param sheet The variable value to be set.
     */
    @Override
    public final void setSheet(@Nullable MapPersistBottomFrag sheet) {
        // Only stores the sheet: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mSheet = sheet;
    }
    /** 
     * Sets the variable value for {@code vmMap}.
     * 
     * @param vmMap The variable value to be set.
     */
    @Override
    public final void setVmMap(@Nullable MapVM vmMap) {
        // Registers the new view model as slot 2 so its property changes arrive through
        // onChangeVmMap.
        updateRegistration(2, vmMap);
        this.mVmMap = vmMap;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 64 alone falls inside both masks, so the next pass redoes both the list and
                // the empty view.
                dirtyFlags = 0x40L;
        }
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyBinding((com.welmelix.sul.databinding.ItemEmptySulBinding) object, fieldId);
            case 1 :
                return onChangeVmMapClusterEvent((SingleLiveEvent) object, fieldId);
            case 2 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyBinding(ItemEmptySulBinding EmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMapClusterEvent(SingleLiveEvent VmMapClusterEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 means the whole model changed (bit 4), field 70 sets bit 16 and field 3 sets bit 32;
     * other fields are left unhandled.
     */
    private boolean onChangeVmMap(MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 75 is sheet and 99 is vmMap; unknown ids return false.
        if (75 == variableId) {
            setSheet((MapPersistBottomFrag) variable);
        }
        else if (99 == variableId) {
            setVmMap((MapVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
