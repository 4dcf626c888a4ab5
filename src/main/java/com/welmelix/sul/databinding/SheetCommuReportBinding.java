/*
 * Base binding for the report sheet. It holds the confirm and cancel buttons and the reason input
 * taken from the inflated layout. It also holds the sheet, map view model and preference
 * repository as bindable variables. Only setSheet is abstract, so the subclass decides how a new
 * sheet schedules a rebind.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuReportSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuReportBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final TextInputEditText reasonInput;

  public final AppCompatButton cancelButton;

  @Bindable
  protected CommuReportSheet mSheet;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetCommuReportBinding(Object _bindingComponent, View _root,
      AppCompatButton confirmButton, TextInputEditText reasonInput,
      AppCompatButton cancelButton) {
    // The 1 is the number of observable fields tracked, which gives the subclass the single local
    // field id 0 handled in onFieldChange.
    super(_bindingComponent, _root, 1);
    this.confirmButton = confirmButton;
    this.reasonInput = reasonInput;
    this.cancelButton = cancelButton;
  }

  public abstract void setSheet(CommuReportSheet sheet);

    public CommuReportSheet getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
