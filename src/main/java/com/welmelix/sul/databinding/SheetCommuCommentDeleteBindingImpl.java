/*
 * On a full refresh this binding attaches click callbacks to both buttons and fills the title and
 * message from HTML-formatted string resources. The two buttons share one listener class with
 * different source ids, and _internalCallbackOnClick forwards either click to the sheet's onClick
 * with the clicked view. The sheet is read at click time, so setting it after the first binding
 * pass still takes effect.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SheetCommuCommentDeleteBindingImpl extends SheetCommuCommentDeleteBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

  public long mDirtyFlags = -1L;
  /**
   * Source id 2, attached to the cancel button.
   */
  public final com.welmelix.sul.generated.callback.OnClickListener mCallback4;
  /**
   * Source id 1, attached to the confirm button.
   */
  public final com.welmelix.sul.generated.callback.OnClickListener mCallback3;

  public SheetCommuCommentDeleteBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Five views are mapped with no includes: the root at 0, the message at 1, the title at 2,
    // confirm at 3 and cancel at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private SheetCommuCommentDeleteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatButton) bindings[3]
      , (androidx.appcompat.widget.AppCompatButton) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // The ids 2 and 1 passed here are the values _internalCallbackOnClick switches on.
    mCallback4 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit executeBindings acts on, so this value is what triggers the listener
        // and text setup.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (66 == variableId) {
      // These two variables are assigned directly, marking no dirty bit and requesting no rebind.
      mPrefRepo = (com.welmelix.sul.repo.pack.PrefRepo) variable;
    }
    else if (99 == variableId) {
      mVmMap = (com.welmelix.sul.ui.vm.MapVM) variable;
    }
    else if (75 == variableId) {
      setSheet((com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSheet(com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet Sheet) {
    this.mSheet = Sheet;
    synchronized(this) {
      // 0x4 is not checked in executeBindings, so this pass changes no views, and the new sheet is
      // picked up only by later clicks.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
    // Only property 0 of the view model marks a bit (0x1), and executeBindings does not check 0x1
    // either.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    java.lang.String titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetString = null;
    android.text.Spanned titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetStringAndroidText;
    java.lang.String messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetString = null;
    android.text.Spanned messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetStringAndroidText;

    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x8, so the listeners and texts are set; a
    // later setSheet leaves only 0x4, and this block is skipped.
    if ((dirtyFlags & 0x8L) != 0) {

        this.confirmButton.setOnClickListener(mCallback3);
        this.cancelButton.setOnClickListener(mCallback4);

                titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetString = titleText.getResources().getString(R.string.comment_delete_title);
                messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetString = messageText.getResources().getString(R.string.comment_delete_message);

        // Html.fromHtml turns markup in the string resources into styled Spanned text before it is
        // set on the views.
        titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetStringAndroidText = android.text.Html.fromHtml(titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetString);
        messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetStringAndroidText = android.text.Html.fromHtml(messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringStrSheetCommuDeleteTitleTitleTextResourcesGetStringAndroidText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextAndroidStringStrSheetCommuDeleteDescMessageTextResourcesGetStringAndroidText);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet sheet = mSheet;
            // sheet != null
            boolean sheetJavaLangObjectNull = (sheet) != (null);
            // With no sheet set, a click on either button does nothing.
            if (sheetJavaLangObjectNull) {
                // sheet.onClick(v)
                sheet.onClick(callbackArg_0);
            }
            break;
        }
        // The cancel button reaches the same sheet.onClick as confirm, so the sheet must tell the
        // two apart from the view it receives.
        case 2: {
            // localize variables for thread safety
            com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet sheet = mSheet;
            // sheet != null
            boolean sheetJavaLangObjectNull = (sheet) != (null);
            if (sheetJavaLangObjectNull) {
                // sheet.onClick(v)
                sheet.onClick(callbackArg_0);
            }
            break;
        }
    }
  }
}
