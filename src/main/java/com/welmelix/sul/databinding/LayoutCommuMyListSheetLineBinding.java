/*
 * Declares the binding for a sheet row with a switch and a divider, holding a Boolean item, a
 * MapVM and an ItemClickListener; subclasses must implement the vm and event holder setters.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class LayoutCommuMyListSheetLineBinding extends ViewDataBinding {
  public final View divider;
  public final SwitchCompat switchView;

  @Bindable
  protected Boolean mItem;

  @Bindable
  protected MapVM mVm;

  @Bindable
  protected ItemClickListener mEventHolder;

  public LayoutCommuMyListSheetLineBinding(Object _bindingComponent,
        View _root, SwitchCompat switchView, View divider) {
    // One observable slot, used for the MapVM.
    super(_bindingComponent, _root, 1);
    this.switchView = switchView;
    this.divider = divider;
  }

  public abstract void setVm(MapVM Vm);

  public abstract void setEventHolder(ItemClickListener EventHolder);


    public Boolean getItem() { return mItem; }
    public MapVM getVm() { return mVm; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
}
