/*
 * Binding base for a layout without variables; its constructor hands the component, root and field
 * count to ViewDataBinding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutLogoBinding extends ViewDataBinding {
    public LayoutLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
