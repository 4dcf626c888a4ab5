/*
 * Base binding for a progress layout with an AnimView and two variables, a MainVM and a visibility
 * flag. It reserves one local field slot for observing, and subclasses implement setIsVisible.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.vm.MainVM;

public abstract class LayoutProgressBinding extends ViewDataBinding {
    @NonNull
    public final com.welmelix.sul.ui.custom.AnimView progress;
    @Bindable
    protected MainVM mVmMain;
    /**
     * Defaults to false until setIsVisible is called.
     */
    @Bindable
    protected boolean mIsVisible;

    public LayoutProgressBinding(Object _bindingComponent, View _root
        , com.welmelix.sul.ui.custom.AnimView progress
    ) {
        super(_bindingComponent, _root, 1);
        this.progress = progress;
    }

    public abstract void setIsVisible(boolean isVisible);

    public MainVM getVmMain() { return mVmMain; }
    public boolean getIsVisible() { return mIsVisible; }
}
