/*
 * Base binding for the event web view dialog layout. It exposes a CustomWebView plus
 * EventWebViewDialog and WebViewVM variables, and reserves one observable slot, which the subclass
 * uses for the view model.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.CustomWebView;
import com.welmelix.sul.ui.dialog.EventWebViewDialog;
import com.welmelix.sul.ui.vm.WebViewVM;

public abstract class DialogEventWebviewBinding extends ViewDataBinding {
  @Bindable
  protected EventWebViewDialog mDialog;

  @Bindable
  protected WebViewVM mVm;

  public final CustomWebView webView;

  public DialogEventWebviewBinding(Object _bindingComponent, View _root,
      CustomWebView webView) {
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  public abstract void setDialog(EventWebViewDialog dialog);

  public abstract void setVm(WebViewVM vm);

    public EventWebViewDialog getDialog() { return mDialog; }
    public WebViewVM getVm() { return mVm; }
}
