/*
 * A ViewBinding that holds no views, and whose getRoot returns null, so callers get no root view
 * from it.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActLocationPermissionBinding implements ViewBinding {
  public ActLocationPermissionBinding() {

  }

  @Override
  public final View getRoot() {
   return null;
 }
}
