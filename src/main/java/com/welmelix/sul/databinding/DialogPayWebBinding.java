/*
 * Declares the binding for the pay web dialog layout: a close button and a CustomWebView, plus a
 * PayWebDialog and a WebViewVM as bindable variables. Subclasses pass the two views to the
 * constructor and implement the setters, and the getters return the stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.CustomWebView;
import com.welmelix.sul.ui.dialog.PayWebDialog;
import com.welmelix.sul.ui.vm.WebViewVM;

public abstract class DialogPayWebBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CustomWebView webView;

  @Bindable
  protected PayWebDialog mDialog;

  @Bindable
  protected WebViewVM mVmWebView;

  public DialogPayWebBinding(Object _bindingComponent, View _root,
      AppCompatImageButton closeButton, CustomWebView webView) {
    // Reserves two observed local-field slots for the subclass.
    super(_bindingComponent, _root, 2);
    this.closeButton = closeButton;
    this.webView = webView;
  }

  public abstract void setDialog(@Nullable PayWebDialog dialog);

  public abstract void setVmWebView(@Nullable WebViewVM vmWebView);

    public PayWebDialog getDialog() { return mDialog; }
    public WebViewVM getVmWebView() { return mVmWebView; }
}
