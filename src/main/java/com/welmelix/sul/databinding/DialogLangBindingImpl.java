/*
 * Concrete binding for the language dialog. Construction maps five views, builds four click
 * callbacks and sets the full-invalidate bit. The first executeBindings then attaches a callback
 * to each of the two buttons and the two labels. Every click ends in the same dialog.onClick call
 * with the clicked View, so the dialog has to tell the four views apart by that View.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.ui.dialog.LangDialog;
import com.welmelix.sul.ui.vm.MainVM;

public class DialogLangBindingImpl extends DialogLangBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {
  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final OnClickListener callback4;
  public final OnClickListener callback3;
  public final OnClickListener callback2;
  public final OnClickListener callback1;


  public DialogLangBindingImpl(View root, DataBindingComponent bindingComponent) {
    // With no id map, mapBindings fills all five slots from the views' binding tags: 0 is the root
    // card, 1 and 2 are the labels, and 3 and 4 are the buttons.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private DialogLangBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);

    setRootTag(root);

    // Creation order does not matter, because each callback carries its own source id.
    callback4 = new OnClickListener(this, 4);
    callback3 = new OnClickListener(this, 3);
    callback1 = new OnClickListener(this, 1);
    callback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Wiring: labelOne gets id 1, labelTwo 2, firstButton 3 and secondButton 4, matching the cases
    // below. Only the 0x4 bit from invalidateAll reaches this block; 0x1 (a MainVM change) and 0x2
    // (a new dialog) attach nothing.
    if ((dirtyFlags & 0x4L) != 0) {
      this.firstButton.setOnClickListener(callback3);
      this.secondButton.setOnClickListener(callback4);
      this.labelOne.setOnClickListener(callback1);
      this.labelTwo.setOnClickListener(callback2);
    }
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmMain(MainVM VmMain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Example: setVariable(30, d) calls setDialog, which sets bit 0x2, notifies property 30 and
    // requests a rebind, while setVariable(98, vm) just stores vm.
    if (98 == variableId) {
      mVmMain = (MainVM) variable;
    } else {
      if (30 != variableId) {
        return false;
      }
      setDialog((LangDialog) variable);
    }
    return true;
  }

  @Override
  public final void setDialog(com.welmelix.sul.ui.dialog.LangDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public final void setVmMain(MainVM VmMain) {
      // Only the field is set; no dirty bit, notification or rebind follows.
      this.mVmMain = VmMain;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        LangDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;



        // A click that arrives while no dialog is set is ignored.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



          dialog.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        LangDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



          dialog.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        LangDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



          dialog.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        LangDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



          dialog.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
