/*
 * Base binding for a line layout holding a lineView and a nullable Boolean item; the concrete
 * class sets item through setVariable and picks its title from it.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMapSheetLineBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View lineView;
    @Bindable
    protected Boolean mItem;

    public LayoutMapSheetLineBinding(Object _bindingComponent, View _root
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, 0);
        this.lineView = lineView;
    }

    public Boolean getItem() { return mItem; }
}
