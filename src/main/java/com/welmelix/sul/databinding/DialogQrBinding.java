/*
 * Declares the binding for the QR dialog layout. It holds twenty-one view fields covering a
 * header, two action areas, the QR image, a plate badge and plate text, detail texts and a
 * progress indicator, plus three bindable variables. A subclass supplies every view through the
 * single constructor, whose parameter order differs from the field order. The subclass also
 * implements setDialog, setPrefRepo and setVmMain, and the getters return whatever those setters
 * stored.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.dialog.QrDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogQrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Clickable area whose clicks the implementation routes to the dialog, as source id 2.
   */
  @NonNull
  public final ConstraintLayout firstActionLayout;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final TextView captionText;

  /**
   * Second clickable area, routed to the dialog as source id 3.
   */
  @NonNull
  public final ConstraintLayout secondActionLayout;

  @NonNull
  public final AppCompatImageView qrImage;

  /**
   * Its background switches between an idle and an in-use drawable depending on whether the
   * current QR token has a use recorded.
   */
  @NonNull
  public final AppCompatTextView plateBadge;

  @NonNull
  public final ConstraintLayout detailLayout1;

  @NonNull
  public final ConstraintLayout detailLayout2;

  @NonNull
  public final AppCompatTextView detailText1;

  @NonNull
  public final AppCompatTextView detailText2;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * Clicks on this image reach the dialog as source id 1.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatTextView detailText3;

  /**
   * Shows the vehicle number, with an icon at its start that depends on the vehicle type.
   */
  @NonNull
  public final AppCompatTextView plateText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Receives the clicks from the image and from both action layouts.
   */
  @Bindable
  protected QrDialog mDialog;

  /**
   * Supplies the QR-use and vehicle flows that the implementation reads during binding.
   */
  @Bindable
  protected MainVM mVmMain;

  @Bindable
  protected PrefRepo mPrefRepo;

  /**
   * Views are matched by position, so a caller must follow this parameter order rather than the
   * field order. Swapping two arguments of the same type would still compile but bind the wrong
   * view.
   */
  public DialogQrBinding(Object _bindingComponent, View _root, FrameLayout frameContainer,
      ConstraintLayout headerLayout, CircularProgressIndicator progressIndicator,
      ImageView leftIcon, ImageView rightIcon, TextView labelText,
      ConstraintLayout firstActionLayout, ImageView topIcon, ImageView bottomIcon,
      TextView captionText, ConstraintLayout secondActionLayout, AppCompatImageView qrImage,
      AppCompatTextView plateBadge, ConstraintLayout detailLayout1, ConstraintLayout detailLayout2,
      AppCompatTextView detailText1, AppCompatTextView detailText2, ConstraintLayout bodyLayout,
      ShapeableImageView shapeImage, AppCompatTextView detailText3, AppCompatTextView plateText) {
    // Three observed slots: the view model in slot 0 and its two flows in slots 1 and 2.
    super(_bindingComponent, _root, 3);
    this.headerLayout = headerLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
    this.firstActionLayout = firstActionLayout;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.captionText = captionText;
    this.secondActionLayout = secondActionLayout;
    this.qrImage = qrImage;
    this.plateBadge = plateBadge;
    this.detailLayout1 = detailLayout1;
    this.detailLayout2 = detailLayout2;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.bodyLayout = bodyLayout;
    this.shapeImage = shapeImage;
    this.detailText3 = detailText3;
    this.plateText = plateText;
    this.progressIndicator = progressIndicator;
    this.frameContainer = frameContainer;
  }

  public abstract void setDialog(@Nullable QrDialog dialog);

  public abstract void setPrefRepo(@Nullable PrefRepo prefRepo);

  public abstract void setVmMain(@Nullable MainVM vmMain);

    public QrDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
