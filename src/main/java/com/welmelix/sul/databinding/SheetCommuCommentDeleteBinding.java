/*
 * Declares the binding contract for a comment-delete confirmation sheet: confirm and cancel
 * buttons plus title and message text views, with a preference repository, a map view model and a
 * sheet object as bindable variables. Only setSheet is abstract; the subclass assigns the other
 * two fields directly in setVariable, and all three are read through the getters here.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuCommentDeleteBinding extends ViewDataBinding {

  public final AppCompatButton confirmButton;

  public final AppCompatButton cancelButton;

  public final TextView titleText;

  public final TextView messageText;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuCommentDeleteSheet mSheet;

  public SheetCommuCommentDeleteBinding(Object _bindingComponent, View _root,
      AppCompatButton confirmButton, AppCompatButton cancelButton,
      TextView titleText, TextView messageText) {
    // One observed-field slot is passed, which the subclass's onFieldChange assigns to the view
    // model.
    super(_bindingComponent, _root, 1);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setSheet(CommuCommentDeleteSheet sheet);

    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MapVM getVmMap() { return mVmMap; }
    public CommuCommentDeleteSheet getSheet() { return mSheet; }
}
