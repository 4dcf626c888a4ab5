/*
 * Binding base for a layout without variables; it forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSnippetBinding extends ViewDataBinding {
    public LayoutSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
