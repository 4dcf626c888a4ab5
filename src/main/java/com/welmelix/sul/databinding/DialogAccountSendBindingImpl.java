/*
 * Concrete binding for the account-send dialog. Construction maps the views, builds two click
 * callbacks and sets the full-invalidate bit; the first executeBindings then attaches the
 * callbacks to the two buttons. A click comes back through _internalCallbackOnClick, which
 * forwards the clicked view to whatever dialog is set at that moment. So a later setDialog needs
 * no rebind to take effect.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.dialog.AccountSendDialog;
import com.welmelix.sul.ui.vm.MainVM;

public class DialogAccountSendBindingImpl extends DialogAccountSendBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {
  /**
   * Only the title text is found by view id. mapBindings places the root and the two buttons by
   * their binding tags, which the constructor then clears.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.dialog_account_send_titleText, 3);
  }

  public long mDirtyFlags = -1L;
  public final OnClickListener callback2;
  public final OnClickListener callback1;


  public DialogAccountSendBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Four slots: 0 is the root card, 1 the progress button, 2 the send button and 3 the title
    // text.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private DialogAccountSendBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (AppCompatButton) bindings[2], (AppCompatTextView) bindings[3], (ProgressBtn) bindings[1]);
    this.sendButton.setTag(null);
    this.progressButton.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);

    setRootTag(root);

    // Both callbacks exist before invalidateAll runs, so the rebind it requests never attaches a
    // null listener.
    callback2 = new OnClickListener(this, 2);
    callback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Dirty bits: 0x1 marks a MainVM property change, 0x2 a new dialog and 0x4 a full invalidate.
    // Only 0x4 reattaches the listeners. For example, after setDialog the flags are 0x2, and 0x2 &
    // 0x4 = 0, so nothing is attached again.
    if ((dirtyFlags & 0x4L) != 0) {
      this.sendButton.setOnClickListener(callback2);
      this.progressButton.setOnClickListener(callback1);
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
    // Id 98 stores the view model directly, with no dirty bit or notification. Id 30 goes through
    // setDialog, and any other id returns false.
    if (98 == variableId) {
      mVmMain = (MainVM) variable;
    } else {
      if (30 != variableId) {
        return false;
      }
      setDialog((AccountSendDialog) variable);
    }
    return true;
  }

  @Override
  public final void setDialog(com.welmelix.sul.ui.dialog.AccountSendDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that property 30, the dialog variable, has changed.
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public final void setVmMain(MainVM VmMain) {
      this.mVmMain = VmMain;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        AccountSendDialog dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;



        // A click that arrives while no dialog is set is ignored.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



          dialog.onClick(callbackArg_0);
        }
        break;
      }
      // Same as case 1; the dialog can tell the two buttons apart only by the View it receives.
      case 2: {
        AccountSendDialog dialog = mDialog;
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
