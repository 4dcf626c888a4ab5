/*
 * Implements ViewBinding for the app widget layout, with getRoot returning null.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutAppwidgetBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
