/*
 * Declares the binding contract for a detail sheet. It exposes the layout's views, including a
 * photo ViewPager with a page indicator, a comment input and container, several text and image
 * views, and an included sheet-line binding, along with seven bindable variables. The subclass
 * implements one abstract setter per variable, and the getters here return the stored values.
 * Holders of the binding reach the views directly through the public final fields, which are fixed
 * once the constructor assigns them.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult;
import com.welmelix.sul.ui.vm.MapVM;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public abstract class SheetCommuDetailBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final ImageView actionIcon;

  public final LinearLayout commentHeader;

  public final EditText commentInput;

  public final LinearLayout commentContainer;

  public final ConstraintLayout contentLayout;

  public final ImageView profileImage;

  public final TextView titleTextView;

  public final TextView dateTextView;

  public final TextView viewCountView;

  public final ImageView menuIcon;

  public final ImageView deletedView;

  public final MaterialCardView photoCard;

  public final IndefinitePagerIndicator pageIndicator;

  public final ViewPager photoPager;

  public final ShapeableImageView button;

  public final TextView nicknameView;

  public final NestedScrollView scrollView;

  public final TextView hateCountView;

  public final TextView likeCountView;

  public final TextView contentTextView;

  public final TextView reportText;

  /**
   * An included layout is held as its own binding object rather than as a view, so callers reach
   * its views through sheetLine.
   */
  public final LayoutSheetLineBinding sheetLine;

  @Bindable
  protected FragmentActivity mActivity;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected MapVM mVmMap;

  /**
   * The comment count is held as a String, so any number formatting happens before the value is
   * passed to setCommentCnt.
   */
  @Bindable
  protected String mCommentCnt;

  /**
   * Typed as ItemClickListener, so the layout can hand events to whichever implementation is set.
   */
  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  @Bindable
  protected CommuThreadGETResult mItem;

  /**
   * The parameters arrive in the order the generated subclass extracts them from the mapped views,
   * and each is stored unchanged in its matching final field.
   */
  public SheetCommuDetailBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, ImageView actionIcon, LinearLayout commentHeader,
      EditText commentInput, LinearLayout commentContainer, ConstraintLayout contentLayout,
      ImageView profileImage, TextView titleTextView, TextView dateTextView, TextView viewCountView,
      ImageView menuIcon, ImageView deletedView, MaterialCardView photoCard,
      IndefinitePagerIndicator pageIndicator, ViewPager photoPager, ShapeableImageView button,
      TextView nicknameView, NestedScrollView scrollView, TextView hateCountView, TextView likeCountView,
      TextView contentTextView, TextView reportText, LayoutSheetLineBinding sheetLine) {
    // Two observed-field slots are passed to ViewDataBinding.
    super(_bindingComponent, _root, 2);
    this.frameLayout = frameLayout;
    this.actionIcon = actionIcon;
    this.commentHeader = commentHeader;
    this.commentInput = commentInput;
    this.commentContainer = commentContainer;
    this.contentLayout = contentLayout;
    this.profileImage = profileImage;
    this.titleTextView = titleTextView;
    this.dateTextView = dateTextView;
    this.viewCountView = viewCountView;
    this.menuIcon = menuIcon;
    this.deletedView = deletedView;
    this.photoCard = photoCard;
    this.pageIndicator = pageIndicator;
    this.photoPager = photoPager;
    this.button = button;
    this.nicknameView = nicknameView;
    this.scrollView = scrollView;
    this.hateCountView = hateCountView;
    this.likeCountView = likeCountView;
    this.contentTextView = contentTextView;
    this.reportText = reportText;
    this.sheetLine = sheetLine;
  }

  /**
   * Each abstract setter is implemented by the generated subclass, which decides whether setting
   * that variable marks views for rebinding.
   */
  public abstract void setActivity(FragmentActivity activity);

  public abstract void setPrefRepo(PrefRepo prefRepo);

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setCommentCnt(String commentCnt);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

  public abstract void setItem(CommuThreadGETResult item);

  public abstract void setEventHolder(ItemClickListener eventHolder);

    /**
     * Each getter returns its protected field as last stored, or null if it was never set.
     */
    public FragmentActivity getActivity() { return mActivity; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MapVM getVmMap() { return mVmMap; }
    public String getCommentCnt() { return mCommentCnt; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
    public CommuThreadGETResult getItem() { return mItem; }
}
