/*
 * Declares the views and bindable state of a theft row: label and value text views fixed at
 * construction, plus the click listener, Theft item and SettingsVM kept for a subclass to assign.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Theft;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class ItemTheftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Theft mItem;

  @Bindable
  protected SettingsVM mVmSettings;

  public ItemTheftBinding(Object _bindingComponent, View _root, AppCompatTextView labelText,
      AppCompatTextView valueText) {
    // One observed local field slot is declared to the base class.
    super(_bindingComponent, _root, 1);
    this.labelText = labelText;
    this.valueText = valueText;
  }

    /**
     * These return the stored values, or null before anything is assigned.
     */
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Theft getItem() { return mItem; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
