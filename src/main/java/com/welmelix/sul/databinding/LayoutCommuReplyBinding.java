/*
 * Declares the binding for a reply layout. It exposes a divider view and the reply TextView, and
 * holds an event holder, a MapVM, an adapter position and a Shop item as bindable values.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class LayoutCommuReplyBinding extends ViewDataBinding {
  public final View divider;
  public final TextView replyText;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected int mAdapterPosition;

  @Bindable
  protected Shop mItem;

  public LayoutCommuReplyBinding(Object _bindingComponent, View _root,
        View divider, TextView replyText) {
    // One observable slot, matching the MapVM handler in the implementation.
    super(_bindingComponent, _root, 1);
    this.divider = divider;
    this.replyText = replyText;
  }


    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MapVM getVmMap() { return mVmMap; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public Shop getItem() { return mItem; }
}
