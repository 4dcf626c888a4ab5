/*
 * Tracks which inputs changed in a bit mask and applies only the affected views in
 * executeBindings. Setting the map view model registers it in observable slot 0 and marks 0x1, its
 * property 17 marks 0x8, a change in the empty-state binding marks 0x2, and invalidateAll sets
 * 0x10. executeBindings reads the list from the view model, feeds it to the RecyclerView and
 * toggles the empty view. It then runs the included binding so that binding's new values apply in
 * the same pass.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public class SheetCommuClusterListExpandBindingImpl extends SheetCommuClusterListExpandBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static  {
    // Four views are mapped, and the layout at index 1 holds the item_empty_commu include, which
    // lands at index 3 of the bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"item_empty_commu"},
            new int[] {3},
            new int[] {R.layout.item_empty_commu});
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces the value with 0x10.
   */
  public long mDirtyFlags = -1L;

  public SheetCommuClusterListExpandBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }
  private SheetCommuClusterListExpandBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.welmelix.sul.databinding.ItemEmptyCommuBinding) bindings[3]
      );
    this.clusterList.setTag(null);
    setContainedBinding(this.emptyCommu);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only the full-refresh bit 0x10 remains; 0x10 passes the 0x19
        // mask, so the next pass binds the list, the visibility and the empty text.
        mDirtyFlags = 0x10L;
    }
    emptyCommu.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (emptyCommu.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 99 selects vmMap and id 75 selects sheet; any other id returns false, telling the caller
    // that this layout does not use that variable.
    if (99 == variableId) {
      setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
    }
    else if (75 == variableId) {
      setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setVmMap(MapVM VmMap) {
    // Registering slot 0 routes later property changes on the view model to onChangeVmMap.
    updateRegistration(0, VmMap);
    this.mVmMap = VmMap;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }
  @Override
  public final void setSheet(CommuPersistBottomFrag Sheet) {
    // Only stores the reference: it marks no dirty bit, requests no rebind, and executeBindings
    // never reads it.
    this.mSheet = Sheet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyCommu.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        case 1 :
            return onChangeEmptyCommu((com.welmelix.sul.databinding.ItemEmptyCommuBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 17) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is outside both masks in executeBindings, so it only keeps hasPendingBindings true
   * until the final executeBindingsOn call refreshes the included binding.
   */
  private boolean onChangeEmptyCommu(com.welmelix.sul.databinding.ItemEmptyCommuBinding EmptyCommu, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock means changes that arrive during binding set fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.welmelix.sul.repo.data.CommuContent> vmMapCommuClusterListContents = null;
    com.welmelix.sul.ui.vm.MapVM vmMap = mVmMap;
    boolean vmMapCommuClusterListContentsEmpty = false;

    if ((dirtyFlags & 0x19L) != 0) {



                // With a null view model the list stays null and the empty flag stays false, so
                // bindItems receives null and the empty view is hidden rather than shown.
                if (vmMap != null) {
                    // read vmMap.commuClusterListContents
                    vmMapCommuClusterListContents = vmMap.getCommuClusterListContents();
                }
                if (vmMapCommuClusterListContents != null) {
                    // read vmMap.commuClusterListContents.isEmpty()
                    vmMapCommuClusterListContentsEmpty = vmMapCommuClusterListContents.isEmpty();
                }
    }
    // Example: after setVmMap the flags are 0x1, and 0x1 & 0x19 is nonzero, so both the adapter
    // items and the empty view visibility are refreshed.
    if ((dirtyFlags & 0x19L) != 0) {

        RecyclerViewExtKt.bindItems(this.clusterList, vmMapCommuClusterListContents, R.layout.item_commu_normal, vmMap, null, R.layout.layout_commu_list_sheet_line, null);
        this.emptyCommu.setIsVisible(vmMapCommuClusterListContentsEmpty);
    }
    // Only a full invalidation sets 0x10, so the resource string is loaded once per invalidateAll
    // and not on every list change.
    if ((dirtyFlags & 0x10L) != 0) {

        this.emptyCommu.setEmptyText(getRoot().getResources().getString(R.string.empty_cluster_posts));
    }
    // Runs last so the visibility and text just given to the included binding are applied in this
    // same pass.
    androidx.databinding.ViewDataBinding.executeBindingsOn(emptyCommu);
  }
}
