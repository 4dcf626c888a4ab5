/*
 * Declares the views of the password-change sheet: old, new and confirm password fields, each
 * inside its own TextInputLayout, plus a submit button. It also holds the PwChgSheet and
 * SettingsVM variables that the implementation stores through the abstract setters. The
 * constructor only copies the views it is given into final fields, so the caller must pass them in
 * the declared parameter order.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.PwChgSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetPwChgBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText oldPwInput;

  @NonNull
  public final TextInputLayout oldPwLayout;

  @NonNull
  public final ProgressBtn submitBtn;

  @NonNull
  public final TextInputEditText newPwInput;

  @NonNull
  public final TextInputLayout newPwLayout;

  @NonNull
  public final TextInputEditText confirmPwInput;

  @NonNull
  public final TextInputLayout confirmPwLayout;

  @Bindable
  protected PwChgSheet mSheet;

  @Bindable
  protected SettingsVM mVmSettings;

  public SheetPwChgBinding(Object _bindingComponent, View _root,
      TextInputEditText oldPwInput, TextInputLayout oldPwLayout, ProgressBtn submitBtn,
      TextInputEditText newPwInput, TextInputLayout newPwLayout, TextInputEditText confirmPwInput,
      TextInputLayout confirmPwLayout) {
    // 1 reserves a single observed slot, which the implementation uses for the settings VM.
    super(_bindingComponent, _root, 1);
    this.oldPwInput = oldPwInput;
    this.oldPwLayout = oldPwLayout;
    this.submitBtn = submitBtn;
    this.newPwInput = newPwInput;
    this.newPwLayout = newPwLayout;
    this.confirmPwInput = confirmPwInput;
    this.confirmPwLayout = confirmPwLayout;
  }

  public abstract void setSheet(@Nullable PwChgSheet sheet);

  public abstract void setVmSettings(@Nullable SettingsVM vmSettings);

    /**
     * Each getter returns whatever the implementation's setter last stored, or null until then.
     */
    public PwChgSheet getSheet() { return mSheet; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
