/*
 * Declares a binding for a list sheet divider line, exposing the line view and a Boolean item that
 * is only stored, with no observable fields.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCommuListSheetLineBinding extends ViewDataBinding {
  public final View lineView;

  @Bindable
  protected Boolean mItem;

  public LayoutCommuListSheetLineBinding(Object _bindingComponent,
        View _root, View lineView) {
    super(_bindingComponent, _root, 0);
    this.lineView = lineView;
  }


    public Boolean getItem() { return mItem; }
}
