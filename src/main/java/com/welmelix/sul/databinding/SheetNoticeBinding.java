/*
 * Declares the notice sheet binding: a bindable notice item, sheet and settings view model, with
 * abstract setters and plain getters.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Notis;
import com.welmelix.sul.ui.sheet.NoticeSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetNoticeBinding extends ViewDataBinding {
  /**
   * Notice whose title, date and content the implementing class shows.
   */
  @Bindable
  protected Notis mItem;

  @Bindable
  protected NoticeSheet mSheet;

  @Bindable
  protected SettingsVM mVmSettings;

  /**
   * The subclass chooses the observable slot count; the notice implementation passes 1.
   */
  public SheetNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Notis mItem);

  public abstract void setSheet(@Nullable NoticeSheet mSheet);

  public abstract void setVmSettings(@Nullable SettingsVM mVmSettings);

    public Notis getItem() { return mItem; }
    public NoticeSheet getSheet() { return mSheet; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
