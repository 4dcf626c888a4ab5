/*
 * Base binding for the email-change sheet. It holds the email input, its TextInputLayout and a
 * ProgressBtn submit button from the inflated layout. It keeps the sheet, a settings view model
 * and the preference repository as bindable variables, each with an abstract setter for the
 * subclass. Unlike the map-based sheets, it binds the settings view model instead of the map one.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.EmailChgSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetEmailChgBinding extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final ProgressBtn submitButton;

  public final TextInputLayout emailLayout;

  @Bindable
  protected EmailChgSheet mSheet;

  @Bindable
  protected SettingsVM mVmSettings;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetEmailChgBinding(Object _bindingComponent, View _root,
      TextInputEditText emailInput, ProgressBtn submitButton, TextInputLayout emailLayout) {
    // One observable field is tracked, which leaves local field id 0 for change callbacks in the
    // subclass.
    super(_bindingComponent, _root, 1);
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
  }

  public abstract void setSheet(EmailChgSheet sheet);

  public abstract void setVmSettings(SettingsVM vmSettings);

  public abstract void setPrefRepo(PrefRepo prefRepo);

    public EmailChgSheet getSheet() { return mSheet; }
    public SettingsVM getVmSettings() { return mVmSettings; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
