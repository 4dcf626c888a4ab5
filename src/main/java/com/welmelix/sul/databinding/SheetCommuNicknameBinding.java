/*
 * Declares the views and bindable variables of a nickname sheet: a nickname input with its hint, a
 * profile image inside a photo area, an info text, and submit and cancel buttons. Six variables
 * feed it, among them a photo URL string, a nullable Boolean mode flag, a preference repository
 * and a click handler. The getters return the stored values, while the implementation decides
 * which setters mark the view dirty. The constructor only assigns the view references it is given.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuNicknameBinding extends ViewDataBinding {
  public final AppCompatButton cancelButton;

  public final AppCompatTextView infoText;

  public final TextInputEditText inputNickname;

  public final TextView inputNicknameHint;

  public final ShapeableImageView ivProfile;

  public final ConstraintLayout photoLayout;

  public final AppCompatButton submitButton;

  @Bindable
  protected String mPhotoImg;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  /**
   * Boxed so it can be null; the implementation unboxes null as false.
   */
  @Bindable
  protected Boolean mIsMod;

  @Bindable
  protected PrefRepo mPrefRepo;

  /**
   * Has no abstract setter here; the implementation sets it only through setVariable.
   */
  @Bindable
  protected ItemClickListener mEventHolder;

  public SheetCommuNicknameBinding(Object _bindingComponent, View _root,
      AppCompatButton submitButton, TextInputEditText inputNickname, TextView inputNicknameHint,
      ShapeableImageView ivProfile, ConstraintLayout photoLayout, AppCompatButton cancelButton,
      AppCompatTextView infoText) {
    // Reserves one observed field slot, which the implementation's onFieldChange treats as the map
    // view model.
    super(_bindingComponent, _root, 1);
    this.cancelButton = cancelButton;
    this.infoText = infoText;
    this.inputNickname = inputNickname;
    this.inputNicknameHint = inputNicknameHint;
    this.ivProfile = ivProfile;
    this.photoLayout = photoLayout;
    this.submitButton = submitButton;
  }

  public abstract void setPhotoImg(String photoImg);

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

  public abstract void setIsMod(Boolean isMod);

  public abstract void setPrefRepo(PrefRepo prefRepo);

    public String getPhotoImg() { return mPhotoImg; }
    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
    public Boolean getIsMod() { return mIsMod; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
}
