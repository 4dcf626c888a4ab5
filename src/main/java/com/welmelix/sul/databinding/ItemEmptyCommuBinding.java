/*
 * Base class for a binding that holds an empty-state text and a visibility flag. Subclasses store
 * each value in these bindable fields through the abstract setters, and the getters read them
 * back.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyCommuBinding extends ViewDataBinding {
  @Bindable
  protected String mEmptyText;
  @Bindable
  protected boolean mIsVisible;

  public ItemEmptyCommuBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEmptyText(String EmptyText);

  public abstract void setIsVisible(boolean IsVisible);

    public String getEmptyText() { return mEmptyText; }
    public boolean getIsVisible() { return mIsVisible; }
}
