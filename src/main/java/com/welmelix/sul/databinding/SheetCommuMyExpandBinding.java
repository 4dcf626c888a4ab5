/*
 * Declares the views and variables of a sheet with two recycler views, one for comments and one
 * for contents, plus a map view model and a sheet variable exposed through getters. The setters
 * are left to the implementation, which decides when each change triggers a rebind.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuMyExpandBinding extends ViewDataBinding {
  public final RecyclerView commentsRecycler;

  public final RecyclerView contentsRecycler;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  public SheetCommuMyExpandBinding(Object _bindingComponent, View _root,
      RecyclerView commentsRecycler, RecyclerView contentsRecycler) {
    // The 1 reserves one observed field slot, which the implementation uses for the map view
    // model.
    super(_bindingComponent, _root, 1);
    this.commentsRecycler = commentsRecycler;
    this.contentsRecycler = contentsRecycler;
  }

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
}
