/*
 * Binds an empty-state item: a string goes into a text view, and a boolean shows or hides the
 * whole root layout. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings clears the bits and updates only the views whose bits were set. No observable
 * objects are registered, so onFieldChange has nothing to handle.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemEmptyCommuBindingImpl extends ItemEmptyCommuBinding {

  public final ConstraintLayout mboundView0;

  public final TextView mboundView1;

  public ItemEmptyCommuBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // mapBindings fills a 2-slot array with no includes or id map. Slot 0 is the ConstraintLayout
    // and slot 1 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemEmptyCommuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 35 takes the text and id 48 the visibility. The Boolean cast unboxes, so a null value for
    // id 48 throws NullPointerException. Other ids return false.
    if (35 == variableId) {
      setEmptyText((String) variable);
    }
    else if (48 == variableId) {
      setIsVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setEmptyText(String EmptyText) {
    this.mEmptyText = EmptyText;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void setIsVisible(boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emptyText = mEmptyText;
    boolean isVisible = mIsVisible;
    int isVisibleViewVISIBLEViewGONE = 0;

    // Visibility is recomputed when the visible bit 0x2 or the invalidate bit 0x4 is set. True
    // gives VISIBLE and false gives GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      if ((dirtyFlags & 0x6L) != 0) {
        if (isVisible) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // read isVisible ? View.VISIBLE : View.GONE
      isVisibleViewVISIBLEViewGONE = ((isVisible) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
    }
    // Mask 0x5 is the text bit plus the invalidate bit, so a visibility-only change does not touch
    // the text.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, emptyText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): emptyText
      flag 1 (0x2L): isVisible
      flag 2 (0x4L): all (invalidateAll)
      flag 3 (0x8L): isVisible ? View.VISIBLE : View.GONE
      flag 4 (0x10L): isVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
