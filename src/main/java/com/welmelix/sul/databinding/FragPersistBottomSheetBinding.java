/*
 * Holds five container views, four FrameLayouts and a CoordinatorLayout, and declares no bindable
 * variables.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragPersistBottomSheetBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final CoordinatorLayout coordinatorRoot;

  public final FrameLayout sheetContainer;

  public final FrameLayout sheetFrame;

  public final FrameLayout sheetOverlay;

  public final FrameLayout bottomSheetFrame;

  static {
    // Zero observed fields.
    LOCAL_FIELD_COUNT = 0;
  }

  public FragPersistBottomSheetBinding(Object _bindingComponent, View _root,
      FrameLayout sheetContainer, FrameLayout sheetFrame, FrameLayout sheetOverlay,
      CoordinatorLayout coordinatorRoot, FrameLayout bottomSheetFrame) {
    // The literal 0 matches LOCAL_FIELD_COUNT, so no local field ids exist for change tracking.
    super(_bindingComponent, _root, 0);
    this.sheetContainer = sheetContainer;
    this.sheetFrame = sheetFrame;
    this.sheetOverlay = sheetOverlay;
    this.coordinatorRoot = coordinatorRoot;
    this.bottomSheetFrame = bottomSheetFrame;
  }
}
