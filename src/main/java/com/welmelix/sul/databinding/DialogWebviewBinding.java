/*
 * Declares the title, close button and web view of the web-view dialog layout along with its
 * bindable dialog and WebViewVM. The setters are left abstract for a subclass, and the getters
 * return the stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.CustomWebView;
import com.welmelix.sul.ui.dialog.WebViewDialog;
import com.welmelix.sul.ui.vm.WebViewVM;

public abstract class DialogWebviewBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final AppCompatImageButton buttonClose;

    @Bindable
    protected WebViewDialog mDialog;

    @Bindable
    protected WebViewVM mVm;

    public final CustomWebView webView;

    public DialogWebviewBinding(Object _bindingComponent, View _root,
                                AppCompatTextView titleView, AppCompatImageButton buttonClose, CustomWebView webView) {
        // The 2 is the number of observable local fields this binding tracks for change
        // notifications.
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.buttonClose = buttonClose;
        this.webView = webView;
    }

    public abstract void setDialog(@Nullable WebViewDialog Dialog);

    public abstract void setVm(@Nullable WebViewVM Vm);

    public WebViewDialog getDialog() { return mDialog; }
    public WebViewVM getVm() { return mVm; }
}
