/*
 * Base binding for a line layout that only exposes lineView; it declares no variables and passes 0
 * as the field count.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSheetLineBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View lineView;

    public LayoutSheetLineBinding(Object _bindingComponent, View _root
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, 0);
        this.lineView = lineView;
    }
}
