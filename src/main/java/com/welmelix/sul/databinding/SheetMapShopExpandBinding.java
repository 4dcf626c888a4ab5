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

/**
 * Holds the views of the expanded shop layout: five chip and text pairs, a view pager with its
 * indicator, a card, an image and their containing layouts. Every view field is non-null and final
 * once constructed.
 */
public abstract class SheetMapShopExpandBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final Chip chipThird;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatTextView textThird;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final Chip chipFourth;

  @NonNull
  public final Chip chipFifth;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final AppCompatTextView textFifth;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected Shop mItem;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected List<Sec> mSec;

  @Bindable
  protected MapPersistBottomFrag mSheet;

  @Bindable
  protected MapVM mVmMap;

  /**
   * Every view arrives already looked up, and this class only stores them. One observable slot is
   * reserved for the subclass.
   */
  public SheetMapShopExpandBinding(Object _bindingComponent, View _root,
      Chip chipFirst, AppCompatTextView textFirst, LinearLayoutCompat containerLayout,
      MaterialCardView cardView, Chip chipSecond, AppCompatTextView textSecond,
      IndefinitePagerIndicator pagerIndicator, Chip chipThird, ViewPager viewPager,
      AppCompatTextView textThird, ConstraintLayout layoutFirst, Chip chipFourth, Chip chipFifth,
      AppCompatImageView imageView, AppCompatTextView textFourth, ConstraintLayout layoutSecond,
      AppCompatTextView textFifth) {
    super(_bindingComponent, _root, 1);
    this.chipFirst = chipFirst;
    this.textFirst = textFirst;
    this.containerLayout = containerLayout;
    this.cardView = cardView;
    this.chipSecond = chipSecond;
    this.textSecond = textSecond;
    this.pagerIndicator = pagerIndicator;
    this.chipThird = chipThird;
    this.viewPager = viewPager;
    this.textThird = textThird;
    this.layoutFirst = layoutFirst;
    this.chipFourth = chipFourth;
    this.chipFifth = chipFifth;
    this.imageView = imageView;
    this.textFourth = textFourth;
    this.layoutSecond = layoutSecond;
    this.textFifth = textFifth;
  }

  /**
   * There are six bindable variables, and each setter accepts null. The subclass decides whether a
   * given change triggers a rebind.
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
