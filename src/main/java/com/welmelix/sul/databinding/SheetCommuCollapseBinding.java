/*
 * Declares the binding contract for a collapsed sheet layout that holds only an included
 * sheet-line binding, with a map view model and a sheet object as bound variables. The getters
 * return whatever the subclass setters last stored.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuCollapseBinding extends ViewDataBinding {

  public final LayoutSheetLineBinding sheetLine;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  public SheetCommuCollapseBinding(Object _bindingComponent, View _root,
      LayoutSheetLineBinding sheetLine) {
    // Passes 2 observed-field slots; the subclass's onFieldChange maps slot 0 to the view model
    // and slot 1 to the sheet-line binding.
    super(_bindingComponent, _root, 2);
    this.sheetLine = sheetLine;
  }

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
}
