/*
 * Base class for a map list row binding. It keeps the root layout and a text view, plus bindable
 * slots for a shop item, the map view model, a click listener and an adapter position, with
 * getters that read them back. One observable local field is reserved for a subclass.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ItemMapNormalBinding extends ViewDataBinding {
  @Bindable
  protected ItemClickListener mEventHolder;
  @Bindable
  protected Shop mItem;
  @Bindable
  protected MapVM mVm;
  @Bindable
  protected int mAdapterPosition;
  public final LinearLayoutCompat rootLayout;
  public final AppCompatTextView textView;

  public ItemMapNormalBinding(final Object _bindingComponent, final View _root,
      final LinearLayoutCompat rootLayout1,
      final AppCompatTextView textView1) {
    // The 1 is the number of observable local fields given to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout1;
    this.textView = textView1;
  }

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Shop getItem() { return mItem; }
    public MapVM getVm() { return mVm; }
    public int getAdapterPosition() { return mAdapterPosition; }
}
