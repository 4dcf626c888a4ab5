/*
 * Declares the views and bindable state of a month row: three divider views and the month text
 * view, set once by the constructor, plus the month string and a HistoryVM kept for a subclass to
 * assign.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class ItemMonthBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatTextView monthText;

  @Bindable
  protected String mMonth;

  @Bindable
  protected HistoryVM mVmHistory;

  public ItemMonthBinding(Object _bindingComponent, View _root, View dividerBottom,
      View dividerMiddle, View dividerTop, AppCompatTextView monthText) {
    // The 1 reserves one observed local field slot in the base class.
    super(_bindingComponent, _root, 1);
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.monthText = monthText;
  }

    /**
     * These return the stored values, or null before anything is assigned.
     */
    public String getMonth() { return mMonth; }
    public HistoryVM getVmHistory() { return mVmHistory; }
}
