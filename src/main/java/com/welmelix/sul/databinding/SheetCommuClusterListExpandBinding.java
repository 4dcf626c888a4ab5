/*
 * Declares the binding contract for a cluster list sheet: a RecyclerView plus an included
 * empty-state binding, with a map view model and a sheet object as bound variables. The generated
 * subclass supplies both setters, and the getters here return the last stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuClusterListExpandBinding extends ViewDataBinding {

  public final RecyclerView clusterList;

  public final ItemEmptyCommuBinding emptyCommu;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  public SheetCommuClusterListExpandBinding(Object _bindingComponent, View _root,
      RecyclerView clusterList, ItemEmptyCommuBinding emptyCommu) {
    // The 2 is the count of observed-field slots given to ViewDataBinding, matching the subclass's
    // onFieldChange cases: slot 0 for the view model and slot 1 for the empty-state binding.
    super(_bindingComponent, _root, 2);
    this.clusterList = clusterList;
    this.emptyCommu = emptyCommu;
  }

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
}
