/*
 * Base binding for the report-complete sheet. It keeps the single button from the inflated layout
 * and exposes the sheet, map view model and preference repository as bindable variables. Only the
 * sheet has an abstract setter that the subclass must implement.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuReportCompleteSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuReportCompleteBinding extends ViewDataBinding {
  public final AppCompatButton button;

  @Bindable
  protected CommuReportCompleteSheet mSheet;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetCommuReportCompleteBinding(Object _bindingComponent, View _root,
      AppCompatButton button) {
    super(_bindingComponent, _root, 1);
    this.button = button;
  }

  public abstract void setSheet(CommuReportCompleteSheet sheet);

    public CommuReportCompleteSheet getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
