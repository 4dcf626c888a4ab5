/*
 * Abstract base for the price row binding; it declares no views or variables and only passes the
 * observed-field count on to ViewDataBinding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPriceBinding extends ViewDataBinding {
  public ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
