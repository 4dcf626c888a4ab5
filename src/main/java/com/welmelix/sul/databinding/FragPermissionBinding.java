/*
 * Declares a permission screen binding with an action button and a close button, a visibility flag
 * and a fragment, with getters for the flag and the fragment; setting the fragment is left to the
 * subclass.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.frag.PermissionFrag;

public abstract class FragPermissionBinding extends ViewDataBinding {
  public final AppCompatButton buttonAct;

  public final AppCompatImageButton buttonClose;

  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected PermissionFrag mFrag;

  public FragPermissionBinding(Object _bindingComponent, View _root,
      AppCompatButton buttonAct, AppCompatImageButton buttonClose) {
    // 0 observed local fields, so nothing here is registered for change callbacks.
    super(_bindingComponent, _root, 0);
    this.buttonAct = buttonAct;
    this.buttonClose = buttonClose;
  }

  public abstract void setFrag(PermissionFrag frag);

    public boolean getIsVisible() { return mIsVisible; }
    public PermissionFrag getFrag() { return mFrag; }
}
