/*
 * Base binding for the language dialog layout. It exposes two buttons and two text labels plus
 * LangDialog and MainVM variables. One observable slot is reserved, which the subclass uses for
 * the MainVM, and the abstract setters decide whether assigning a variable triggers a rebind.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.dialog.LangDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogLangBinding extends ViewDataBinding {
  @Bindable
  protected LangDialog mDialog;

  @Bindable
  protected MainVM mVmMain;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public DialogLangBinding(Object _bindingComponent, View _root,
      AppCompatButton firstButton, AppCompatButton secondButton, AppCompatTextView labelOne,
      AppCompatTextView labelTwo) {
    super(_bindingComponent, _root, 1);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  public abstract void setDialog(LangDialog dialog);

  public abstract void setVmMain(MainVM vmMain);

    public LangDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
