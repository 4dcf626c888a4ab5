/*
 * Concrete binding for the event web view dialog that binds nothing to its views: executeBindings
 * only clears the dirty bits. The two setters and setVariable all just store the variable, with no
 * dirty bit, notification or rebind. Assigning a dialog or a view model therefore changes only
 * what the getters return.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.CustomWebView;
import com.welmelix.sul.ui.dialog.EventWebViewDialog;
import com.welmelix.sul.ui.vm.WebViewVM;

public class DialogEventWebviewBindingImpl extends DialogEventWebviewBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The web view is mapped by id into slot 1; slot 0 is the root ConstraintLayout.
    viewIdMap.put(R.id.dialog_event_webview_webView, 1);
  }

  public long mDirtyFlags = -1L;


  public DialogEventWebviewBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private DialogEventWebviewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (CustomWebView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void setDialog(EventWebViewDialog Dialog) {
    this.mDialog = Dialog;
  }

  @Override
  public final void setVm(WebViewVM Vm) {
    this.mVm = Vm;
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
      // 0x4 is the full-invalidate bit, kept apart from the 0x1 bit that onChangeVm sets.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((com.welmelix.sul.ui.vm.WebViewVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(WebViewVM Vm, int fieldId) {
    // Field id 0 is BR._all, so only an all-properties change of the view model sets the bit.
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
    // Id 94 is the view model and id 30 the dialog; any other id returns false.
    if (94 == variableId) {
      mVm = (WebViewVM) variable;
    } else {
      if (30 != variableId) {
        return false;
      }
      mDialog = (EventWebViewDialog) variable;
    }
    return true;
  }

}
