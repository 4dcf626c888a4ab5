/*
 * Declares the binding contract for a comment-complete sheet that exposes one OK button, with a
 * sheet, a preference repository and a map view model as bindable variables. Only setSheet is
 * abstract for the subclass, while all three values are readable through the getters here.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuCommentCompleteBinding extends ViewDataBinding {

  public final AppCompatButton okBtn;

  @Bindable
  protected CommuCommentCompleteSheet mSheet;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected MapVM mVmMap;

  public SheetCommuCommentCompleteBinding(Object _bindingComponent, View _root,
      AppCompatButton okBtn) {
    // One observed-field slot is passed to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.okBtn = okBtn;
  }

  public abstract void setSheet(CommuCommentCompleteSheet sheet);

    public CommuCommentCompleteSheet getSheet() { return mSheet; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MapVM getVmMap() { return mVmMap; }
}
