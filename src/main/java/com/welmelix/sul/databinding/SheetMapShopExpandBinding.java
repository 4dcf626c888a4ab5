/*
 * Declares the shop detail panel binding of the expanded map sheet. It holds direct references to
 * its views: name, address, distance, pay and opening-time texts, a photo card with a ViewPager
 * and page indicator, and several chips. It also holds six bindable variables. Setters are
 * abstract and left to the implementing class, while getters return the stored values with no side
 * effects.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Sec;
import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.sheet.MapPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.List;

public abstract class SheetMapShopExpandBinding extends ViewDataBinding {
  /**
   * Views are kept as final fields so code can reach them without a lookup, and each is marked
   * non-null.
   */
  @NonNull
  public final Chip chip1;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final LinearLayoutCompat avaLayout;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final IndefinitePagerIndicator indicator;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView openTimeText;

  @NonNull
  public final ConstraintLayout openTimeLayout;

  @NonNull
  public final AppCompatTextView shopNameText;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Shop mItem;

  @Bindable
  protected PrefRepo mPrefRepo;

  /**
   * List of Sec entries bound alongside the shop item; marked nullable by its setter.
   */
  @Bindable
  protected List<Sec> mSec;

  @Bindable
  protected MapPersistBottomFrag mSheet;

  @Bindable
  protected MapVM mVmMap;

  /**
   * Assigns each passed view to its field unchanged. Several parameters share a type (the chips,
   * the text views, the two ConstraintLayouts), so passing them in a different order would wire
   * the wrong views without any type error.
   */
  public SheetMapShopExpandBinding(Object _bindingComponent, View _root,
      Chip chip1, AppCompatTextView addressText, LinearLayoutCompat avaLayout,
      MaterialCardView photoCard, Chip chip2, AppCompatTextView distanceText,
      IndefinitePagerIndicator indicator, Chip chip3, ViewPager viewPager,
      AppCompatTextView payText, ConstraintLayout payLayout, Chip chip5, Chip chip6,
      AppCompatImageView iconImage, AppCompatTextView openTimeText, ConstraintLayout openTimeLayout,
      AppCompatTextView shopNameText) {
    // Reserves one observable slot for the implementing class.
    super(_bindingComponent, _root, 1);
    this.chip1 = chip1;
    this.addressText = addressText;
    this.avaLayout = avaLayout;
    this.photoCard = photoCard;
    this.chip2 = chip2;
    this.distanceText = distanceText;
    this.indicator = indicator;
    this.chip3 = chip3;
    this.viewPager = viewPager;
    this.payText = payText;
    this.payLayout = payLayout;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.iconImage = iconImage;
    this.openTimeText = openTimeText;
    this.openTimeLayout = openTimeLayout;
    this.shopNameText = shopNameText;
  }

  /**
   * Each setter accepts null, as marked; what null does is up to the implementation.
   */
  public abstract void setEventHolder(@Nullable ItemClickListener mEventHolder);

  public abstract void setItem(@Nullable Shop mItem);

  public abstract void setPrefRepo(@Nullable PrefRepo mPrefRepo);

  public abstract void setSec(@Nullable List<Sec> mSec);

  public abstract void setSheet(@Nullable MapPersistBottomFrag mSheet);

  public abstract void setVmMap(@Nullable MapVM mVmMap);

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public Shop getItem() { return mItem; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public List<Sec> getSec() { return mSec; }
    public MapPersistBottomFrag getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
}
