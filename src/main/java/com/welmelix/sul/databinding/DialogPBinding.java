/*
 * Declares the binding for the layout tied to PDialog, carrying a PDialog and a MainVM as bindable
 * variables with abstract setters and plain getters. It exposes no view fields.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.dialog.PDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogPBinding extends ViewDataBinding {
  @Bindable
  protected PDialog mDialog;

  @Bindable
  protected MainVM mVmMain;

  /**
   * The local field count is handed to ViewDataBinding as the number of observed slots.
   */
  public DialogPBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable PDialog dialog);

  public abstract void setVmMain(@Nullable MainVM vmMain);

    public PDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
