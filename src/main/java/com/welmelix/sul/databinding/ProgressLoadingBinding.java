/*
 * Binding base for a loading layout with one visibility variable. Subclasses implement
 * setIsVisible, and getIsVisible returns the stored value, which is false until set.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressLoadingBinding extends ViewDataBinding {
    @Bindable
    protected boolean mIsVisible;

    public ProgressLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setIsVisible(boolean isVisible);


    public boolean getIsVisible() { return mIsVisible; }
}
