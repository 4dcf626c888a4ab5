/*
 * Base binding for the thread-complete sheet. It holds the confirm button and message text from
 * the inflated layout, plus the sheet, map view model and preference repository as bindable
 * variables. Only setSheet is abstract, which leaves the rebind rule to the subclass; the other
 * two variables can only be read through getters.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuThreadCompleteBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final TextView messageText;

  @Bindable
  protected CommuThreadCompleteSheet mSheet;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetCommuThreadCompleteBinding(Object _bindingComponent, View _root,
      AppCompatButton confirmButton, TextView messageText) {
    super(_bindingComponent, _root, 1);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public abstract void setSheet(CommuThreadCompleteSheet sheet);

    public CommuThreadCompleteSheet getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
