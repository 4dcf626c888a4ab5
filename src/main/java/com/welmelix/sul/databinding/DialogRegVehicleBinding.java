/*
 * Declares the binding for the vehicle registration dialog layout: confirm and cancel buttons,
 * plus a RegVehicleDialog and a MainVM as bindable variables. A subclass passes in both buttons
 * and implements the two setters, and the getters return what those setters stored.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.dialog.RegVehicleDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogRegVehicleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @Bindable
  protected RegVehicleDialog mDialog;

  @Bindable
  protected MainVM mVmMain;

  public DialogRegVehicleBinding(Object _bindingComponent, View _root,
      AppCompatButton confirmButton, AppCompatButton cancelButton) {
    // Reserves one observed local-field slot for the subclass.
    super(_bindingComponent, _root, 1);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setDialog(@Nullable RegVehicleDialog dialog);

  public abstract void setVmMain(@Nullable MainVM vmMain);

    public RegVehicleDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
