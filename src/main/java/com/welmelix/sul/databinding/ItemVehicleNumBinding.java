/*
 * Declares the views and bindable state of a vehicle-number card. Its views are the card with its
 * container and overlay, an avatar image, a type icon, a badge image, number and subtitle texts
 * and a circular progress indicator. All of them are fixed by the constructor, and the click
 * listener, Vehicle item and MainVM are kept for a subclass to assign. The constructor takes the
 * views in a different order from the field declarations, so callers pass them by parameter
 * position.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class ItemVehicleNumBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View overlay;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Vehicle mItem;

  @Bindable
  protected MainVM mVm;

  public ItemVehicleNumBinding(Object _bindingComponent, View _root,
      CircularProgressIndicator progress, View overlay, ShapeableImageView avatar,
      ConstraintLayout container, MaterialCardView card, AppCompatTextView numberText,
      AppCompatImageView iconView, ImageView badgeImage, AppCompatTextView subtitleText) {
    // Two observed local field slots are declared to the base class.
    super(_bindingComponent, _root, 2);
    this.progress = progress;
    this.overlay = overlay;
    this.avatar = avatar;
    this.container = container;
    this.card = card;
    this.numberText = numberText;
    this.iconView = iconView;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
  }

    /**
     * These return the stored variables, or null before anything is assigned.
     */
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Vehicle getItem() { return mItem; }
    public MainVM getVm() { return mVm; }
}
