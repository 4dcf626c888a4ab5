/*
 * Base binding for the account-send dialog layout. It exposes the send button, the title text and
 * a ProgressBtn, plus AccountSendDialog and MainVM variables. The subclass supplies the setters.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.dialog.AccountSendDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogAccountSendBinding extends ViewDataBinding {
  @Bindable
  protected AccountSendDialog mDialog;

  @Bindable
  protected MainVM mVmMain;

  public final AppCompatButton sendButton;

  public final AppCompatTextView titleText;

  public final ProgressBtn progressButton;

  public DialogAccountSendBinding(Object _bindingComponent, View _root,
      AppCompatButton sendButton, AppCompatTextView titleText, ProgressBtn progressButton) {
    // The 1 reserves a single observable slot, which the subclass uses for the MainVM.
    super(_bindingComponent, _root, 1);
    this.sendButton = sendButton;
    this.titleText = titleText;
    this.progressButton = progressButton;
  }

  public abstract void setDialog(AccountSendDialog dialog);

  public abstract void setVmMain(MainVM vmMain);

    public AccountSendDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
