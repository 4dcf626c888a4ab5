/*
 * Declares the binding for the collapsed map sheet layout: it exposes the root constraint layout
 * and two bindable variables whose setters a subclass supplies. inflate builds an instance from
 * the sheet_map_collapse layout.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.sheet.MapPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetMapCollapseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    @Bindable
    protected MapPersistBottomFrag mSheet;
    @Bindable
    protected MapVM mVmMap;

    public SheetMapCollapseBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
    ) {
        // The 1 is the number of observable local fields a subclass can track.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
    }
    public abstract void setSheet(MapPersistBottomFrag Sheet);
    public abstract void setVmMap(MapVM VmMap);

    public MapPersistBottomFrag getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }

    /**
     * Passes null as the binding component, so no custom DataBindingComponent is supplied;
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static SheetMapCollapseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.sheet_map_collapse, root, attachToRoot, null);
    }
}
