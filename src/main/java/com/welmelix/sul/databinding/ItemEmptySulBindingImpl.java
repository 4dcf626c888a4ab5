/*
 * Binds an empty-state layout whose only bound value is a boolean that shows or hides the root.
 * setIsVisible records bit 0x1 and requests a rebind, and invalidateAll records 0x2.
 * executeBindings applies the visibility when either bit is set.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welmelix.sul.R;

public class ItemEmptySulBindingImpl extends ItemEmptySulBinding {

  /**
   * Assigns slots 1 and 2 to the image and icon views so mapBindings accounts for them. Only the
   * root in slot 0 is kept in a field.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
  }

  public final ConstraintLayout mboundView0;

  public ItemEmptySulBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // The slot count is 3: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemEmptySulBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 48 is accepted, and other ids return false. The Boolean cast unboxes, so a null
    // value throws NullPointerException.
    if (48 == variableId) {
      setIsVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setIsVisible(boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    boolean isVisible = mIsVisible;
    int isVisibleViewVISIBLEViewGONE = 0;

    // Either bit gives a fresh value: true maps to VISIBLE and false to GONE, which is then
    // applied to the root layout.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (isVisible) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // read isVisible ? View.VISIBLE : View.GONE
      isVisibleViewVISIBLEViewGONE = ((isVisible) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isVisible
      flag 1 (0x2L): all (invalidateAll)
      flag 2 (0x4L): isVisible ? View.VISIBLE : View.GONE
      flag 3 (0x8L): isVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
