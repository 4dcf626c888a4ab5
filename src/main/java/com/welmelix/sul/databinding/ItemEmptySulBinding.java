/*
 * Base class for a binding with one bindable visibility flag, which the subclass stores through
 * setIsVisible and which getIsVisible reads back.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptySulBinding extends ViewDataBinding {
  @Bindable
  protected boolean mIsVisible;

  public abstract void setIsVisible(boolean IsVisible);

  public ItemEmptySulBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    public boolean getIsVisible() { return mIsVisible; }
}
