/*
 * Declares the list panel binding for the expanded map sheet. It holds an included empty-state
 * binding, the results RecyclerView, and a bindable sheet and map view model.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.ui.sheet.MapPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetMapListExpandBinding extends ViewDataBinding {
  @NonNull
  public final ItemEmptySulBinding emptyBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected MapPersistBottomFrag mSheet;

  @Bindable
  protected MapVM mVmMap;

  public SheetMapListExpandBinding(Object _bindingComponent, View _root,
      ItemEmptySulBinding emptyBinding, RecyclerView recyclerView) {
    // Three observable slots, which the implementing class uses for the empty-state child, the
    // view model's cluster LiveData and the view model itself.
    super(_bindingComponent, _root, 3);
    this.emptyBinding = emptyBinding;
    this.recyclerView = recyclerView;
  }

  public abstract void setSheet(@Nullable MapPersistBottomFrag mSheet);

  public abstract void setVmMap(@Nullable MapVM mVmMap);

    public MapPersistBottomFrag getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
}
