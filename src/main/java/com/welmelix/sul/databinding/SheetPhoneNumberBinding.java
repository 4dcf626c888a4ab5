/*
 * Declares what the phone-number sheet binding shares: two included join-step bindings and a
 * submit button, plus a PhoneNumberChgSheet and a SettingsVM that the implementation stores
 * through the abstract setters and the plain getters return.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.PhoneNumberChgSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final LayoutJoinStep1Binding joinStep1;

  @NonNull
  public final LayoutJoinStep2Binding joinStep2;

  @NonNull
  public final ProgressBtn submitBtn;

  @Bindable
  protected PhoneNumberChgSheet mSheet;

  @Bindable
  protected SettingsVM mVmSettings;

  public SheetPhoneNumberBinding(Object _bindingComponent, View _root,
      LayoutJoinStep1Binding joinStep1, LayoutJoinStep2Binding joinStep2, ProgressBtn submitBtn) {
    // 3 reserves three observed slots, which the implementation uses for the settings VM and the
    // two included step bindings.
    super(_bindingComponent, _root, 3);
    this.joinStep1 = joinStep1;
    this.joinStep2 = joinStep2;
    this.submitBtn = submitBtn;
  }

  public abstract void setSheet(@Nullable PhoneNumberChgSheet sheet);

  public abstract void setVmSettings(@Nullable SettingsVM vmSettings);

    public PhoneNumberChgSheet getSheet() { return mSheet; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
