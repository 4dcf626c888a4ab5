/*
 * Abstract binding for the splash layout. It exposes the progress indicator view and a SplashVM
 * variable whose setter a subclass implements, and it reserves two observable slots: the view
 * model and its state LiveData.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmelix.sul.ui.vm.SplashVM;

public abstract class FragSplashBinding extends ViewDataBinding {
    public final LinearProgressIndicator progressBar;

    @Bindable
    protected SplashVM mVmSplash;

    public FragSplashBinding(Object _bindingComponent, View _root,
        LinearProgressIndicator progressBar) {
        super(_bindingComponent, _root, 2);
        this.progressBar = progressBar;
    }

    public abstract void setVmSplash(SplashVM vmSplash);

    public SplashVM getVmSplash() { return mVmSplash; }
}
