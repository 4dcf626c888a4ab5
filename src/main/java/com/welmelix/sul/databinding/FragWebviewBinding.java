/*
 * Abstract binding for the web view screen. It exposes a title, a close button, a CustomWebView
 * and a content-loading progress bar, plus WebViewVM and WebViewFrag variables. The subclass
 * implements their setters, and the getters return the stored values, which are null until set.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.CustomWebView;
import com.welmelix.sul.ui.frag.WebViewFrag;
import com.welmelix.sul.ui.vm.WebViewVM;

public abstract class FragWebviewBinding extends ViewDataBinding {
    public final AppCompatTextView title;

    public final AppCompatImageButton btnClose;

    public final CustomWebView webView;

    public final ContentLoadingProgressBar webviewProgress;

    @Bindable
    protected WebViewVM mVmWebView;

    @Bindable
    protected WebViewFrag mFrag;

    public FragWebviewBinding(Object _bindingComponent, View _root,
        AppCompatTextView title, AppCompatImageButton btnClose, CustomWebView webView,
        ContentLoadingProgressBar webviewProgress) {
        // The 3 is the number of observable slots a subclass may register, so its onFieldChange
        // cases must fall in 0..2.
        super(_bindingComponent, _root, 3);
        this.title = title;
        this.btnClose = btnClose;
        this.webView = webView;
        this.webviewProgress = webviewProgress;
    }

    public abstract void setVmWebView(WebViewVM vmWebView);

    public abstract void setFrag(WebViewFrag frag);

    public WebViewVM getVmWebView() { return mVmWebView; }
    public WebViewFrag getFrag() { return mFrag; }
}
