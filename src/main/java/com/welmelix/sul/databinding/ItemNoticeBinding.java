/*
 * Declares the views and bindable state of a notice row: the date and title text views, fixed at
 * construction, plus the click listener, Notis item and SettingsVM kept for a subclass to assign.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Notis;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class ItemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Notis mItem;

  @Bindable
  protected SettingsVM mVmSettings;

  public ItemNoticeBinding(Object _bindingComponent, View _root, AppCompatTextView dateText,
      AppCompatTextView titleText) {
    // One observed local field slot is declared to the base class.
    super(_bindingComponent, _root, 1);
    this.dateText = dateText;
    this.titleText = titleText;
  }

    /**
     * These return the stored values, or null until something is assigned.
     */
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Notis getItem() { return mItem; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
