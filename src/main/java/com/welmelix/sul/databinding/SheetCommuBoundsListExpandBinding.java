/*
 * Abstract data binding base for the expanded community list sheet. It keeps the list view, the
 * included empty-state binding and two bindable variables, whose abstract setters the Impl
 * subclass fills in.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuBoundsListExpandBinding extends ViewDataBinding {

  public final RecyclerView rView;

  public final ItemEmptyCommuBinding emptyCommu;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  public SheetCommuBoundsListExpandBinding(Object _bindingComponent, View _root,
      RecyclerView rView, ItemEmptyCommuBinding emptyCommu) {
    // Two observed-field slots: the Impl uses 0 for the map view model and 1 for the included
    // empty-state binding.
    super(_bindingComponent, _root, 2);
    this.rView = rView;
    this.emptyCommu = emptyCommu;
  }

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
}
