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

/**
 * Binding for the post detail sheet. It exposes the header, photo pager and indicator, comment
 * input, footer action texts and the included sheet line, and holds seven variables.
 */
public abstract class SheetCommuDetailBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final ImageView thumbnail;

  public final LinearLayout headerLayout;

  public final EditText commentInput;

  public final LinearLayout footerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView profileImage;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView countText;

  public final ImageView menuIcon;

  public final ImageView likeIcon;

  public final MaterialCardView photoCard;

  public final IndefinitePagerIndicator pageIndicator;

  public final ViewPager photoPager;

  public final ShapeableImageView avatarImage;

  public final TextView nicknameText;

  public final NestedScrollView scrollView;

  public final TextView replyText;

  public final TextView likeText;

  public final TextView shareText;

  public final TextView reportText;

  public final LayoutSheetLineBinding sheetLine;

  @Bindable
  protected FragmentActivity mActivity;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected String mCommentCnt;

  /**
   * Unlike the other six variables, this one has no abstract setter declared here.
   */
  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  @Bindable
  protected CommuThreadGETResult mItem;

  /**
   * The arguments are positional. Swapping two of the same type, such as two TextViews or
   * ImageViews, still compiles but binds each field to the wrong view.
   */
  public SheetCommuDetailBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, ImageView thumbnail, LinearLayout headerLayout,
      EditText commentInput, LinearLayout footerLayout, ConstraintLayout contentLayout,
      ImageView profileImage, TextView titleText, TextView dateText, TextView countText,
      ImageView menuIcon, ImageView likeIcon, MaterialCardView photoCard,
      IndefinitePagerIndicator pageIndicator, ViewPager photoPager, ShapeableImageView avatarImage,
      TextView nicknameText, NestedScrollView scrollView, TextView replyText, TextView likeText,
      TextView shareText, TextView reportText, LayoutSheetLineBinding sheetLine) {
    // Two local observable slots are reserved.
    super(_bindingComponent, _root, 2);
    this.frameLayout = frameLayout;
    this.thumbnail = thumbnail;
    this.headerLayout = headerLayout;
    this.commentInput = commentInput;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.profileImage = profileImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.countText = countText;
    this.menuIcon = menuIcon;
    this.likeIcon = likeIcon;
    this.photoCard = photoCard;
    this.pageIndicator = pageIndicator;
    this.photoPager = photoPager;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.scrollView = scrollView;
    this.replyText = replyText;
    this.likeText = likeText;
    this.shareText = shareText;
    this.reportText = reportText;
    this.sheetLine = sheetLine;
  }

  public abstract void setActivity(FragmentActivity activity);

  public abstract void setPrefRepo(PrefRepo prefRepo);

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setCommentCnt(String commentCnt);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

  public abstract void setItem(CommuThreadGETResult item);

    public FragmentActivity getActivity() { return mActivity; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MapVM getVmMap() { return mVmMap; }
    public String getCommentCnt() { return mCommentCnt; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
    public CommuThreadGETResult getItem() { return mItem; }
}
