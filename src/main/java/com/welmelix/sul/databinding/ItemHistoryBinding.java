/*
 * Base class for a history list item binding. It holds references to the item's views and the
 * bindable item, view model, click listener and adapter position, and it inflates the item_history
 * layout. Its constructor receives the views already cast, stores them and reserves one observable
 * slot. ItemHistoryBindingImpl implements setItem and setAdapterPosition and assigns the other
 * bindable fields directly.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Uses;
import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class ItemHistoryBinding extends ViewDataBinding {
  /**
   * Holds the constant 0, assigned in the static block below.
   */
  public static final int DEFAULT_VALUE;
  @Bindable
  protected ItemClickListener mEventHolder;
  @Bindable
  protected Uses mItem;
  @Bindable
  protected HistoryVM mVm;
  @Bindable
  protected int mAdapterPosition;
  public final ImageView actionIcon;
  public final MaterialCardView cardView;
  public final ConstraintLayout contentLayout;
  public final View dividerView;
  public final TextView amountText;
  public final AppCompatTextView statusText;
  public final TextView addressText;
  public final AppCompatTextView actionText;
  public final TextView titleText;
  public final TextView dateText;
  public final TextView remarkText;
  public final TextView phoneText;
  public final AppCompatTextView badgeText;
  public final ConstraintLayout footerLayout;
  public final TextView subtitleText;
  public final ImageView iconImage;
  public final View separatorView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemHistoryBinding(final Object _bindingComponent, final View _root,
      final TextView titleText, final ImageView iconImage,
      final MaterialCardView cardView, final TextView subtitleText,
      final ConstraintLayout contentLayout, final TextView dateText,
      final TextView amountText, final AppCompatTextView statusText,
      final ConstraintLayout footerLayout, final View dividerView, final ImageView actionIcon,
      final AppCompatTextView actionText, final TextView remarkText,
      final AppCompatTextView badgeText, final View separatorView,
      final TextView addressText,
      final TextView phoneText, final TextView payText) {
    // The 1 is the count of observable local fields. The subclass registers the view model in that
    // slot.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.remarkText = remarkText;
    this.badgeText = badgeText;
    this.separatorView = separatorView;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.payText = payText;
  }

  public abstract void setAdapterPosition(int AdapterPosition);

  public abstract void setItem(Uses Item);
  public final TextView payText;

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Uses getItem() { return mItem; }
    public HistoryVM getVm() { return mVm; }
    public int getAdapterPosition() { return mAdapterPosition; }

    /**
     * Inflates item_history into the given parent, attaching it only when attachToRoot is true,
     * and returns the binding created for that layout.
     */
    public static ItemHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_history, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the root view
     * itself.
     */
    public static ItemHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_history, null, false, null);
    }
}
