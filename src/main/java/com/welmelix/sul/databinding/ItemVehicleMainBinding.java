/*
 * Declares the views and bindable state of a vehicle row in the main list: the number text, type
 * icon and container layout set by the constructor, plus the click listener, Vehicle item,
 * HistoryVM and MainVM. Only the item and MainVM setters are abstract. ItemVehicleMainBindingImpl
 * uses them to set dirty bits and, for the MainVM, to observe it.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.ui.vm.HistoryVM;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class ItemVehicleMainBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final AppCompatTextView vehicleText;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Vehicle mItem;

  @Bindable
  protected HistoryVM mVm;

  @Bindable
  protected MainVM mVmMain;

  public ItemVehicleMainBinding(Object _bindingComponent, View _root,
      AppCompatTextView vehicleText, AppCompatImageView vehicleIcon,
      ConstraintLayout container) {
    // Three slots; the Impl uses 0 for the MainVM, 1 for the HistoryVM and 2 for the vehicle
    // StateFlow.
    super(_bindingComponent, _root, 3);
    this.vehicleText = vehicleText;
    this.vehicleIcon = vehicleIcon;
    this.container = container;
  }

  public abstract void setItem(@Nullable Vehicle item);

  public abstract void setVmMain(@Nullable MainVM vmMain);

    /**
     * These return the stored values, or null before anything is assigned.
     */
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Vehicle getItem() { return mItem; }
    public HistoryVM getVm() { return mVm; }
    public MainVM getVmMain() { return mVmMain; }
}
