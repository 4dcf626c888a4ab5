/*
 * Base binding for the thread-delete sheet. It holds the confirm and cancel buttons and the title
 * and message text views from the inflated layout. It keeps the sheet, map view model and
 * preference repository as bindable variables, with an abstract setter only for the sheet.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuThreadDeleteBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final AppCompatButton cancelButton;

  public final TextView titleText;

  public final TextView messageText;

  @Bindable
  protected CommuThreadDeleteSheet mSheet;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetCommuThreadDeleteBinding(Object _bindingComponent, View _root,
      AppCompatButton confirmButton, AppCompatButton cancelButton,
      TextView titleText, TextView messageText) {
    // Passes 1 as the number of observable fields, so one local field id (0) is available for
    // change callbacks.
    super(_bindingComponent, _root, 1);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setSheet(CommuThreadDeleteSheet sheet);

    public CommuThreadDeleteSheet getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
