/*
 * Abstract base for the report-theft row binding. It holds the click listener and SettingsVM kept
 * for a subclass to assign and exposes them through getters, with no views of its own.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class ItemReportTheftBinding extends ViewDataBinding {
  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected SettingsVM mVmSettings;

  public ItemReportTheftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The observed-field count is supplied by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
