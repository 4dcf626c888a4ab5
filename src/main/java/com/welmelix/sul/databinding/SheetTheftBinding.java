/*
 * Declares the views of the theft sheet: dropdowns, text inputs, photo cards, images and buttons.
 * It also declares six bindable variables: two photo strings, a file string, the TheftSheet, the
 * MainVM and a Theft item. The constructor only stores the views it receives into final fields. A
 * subclass must pass them in the parameter order, which differs from the field order and ends with
 * dropTarget. Values come in through the subclass and go out through the getters.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.repo.data.Theft;
import com.welmelix.sul.ui.sheet.TheftSheet;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class SheetTheftBinding extends ViewDataBinding {
  public final View dropTarget;

  @NonNull
  public final AutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout typeLayout;

  @NonNull
  public final AppCompatButton photo1Button;

  @NonNull
  public final AppCompatButton photo2Button;

  @NonNull
  public final TextInputLayout brandLayout;

  @NonNull
  public final AutoCompleteTextView brandDropdown;

  @NonNull
  public final TextInputLayout modelLayout;

  @NonNull
  public final TextInputEditText modelInput;

  @NonNull
  public final TextInputLayout plateLayout;

  @NonNull
  public final MaterialCardView photo1Card;

  @NonNull
  public final MaterialCardView photo2Card;

  @NonNull
  public final AutoCompleteTextView colorDropdown;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ImageView photo1Image;

  @NonNull
  public final TextInputEditText plateInput;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final AutoCompleteTextView dateDropdown;

  @NonNull
  public final AutoCompleteTextView timeDropdown;

  @NonNull
  public final TextInputEditText descInput;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AutoCompleteTextView reasonDropdown;

  @NonNull
  public final AppCompatTextView hintText1;

  @NonNull
  public final AppCompatTextView hintText2;

  @NonNull
  public final ImageView photo2Image;

  @NonNull
  public final ImageView photo3Image;

  @Bindable
  protected String mPhoto1img;

  @Bindable
  protected String mPhoto2img;

  @Bindable
  protected TheftSheet mSheet;

  @Bindable
  protected MainVM mVmMain;

  @Bindable
  protected String mFile1img;

  @Bindable
  protected Theft mItem;

  /**
   * Views are matched by position, not by name. Swapping two arguments of the same type, such as
   * typeDropdown and brandDropdown, still compiles but binds the wrong view to each field.
   */
  public SheetTheftBinding(Object _bindingComponent, View _root,
      AutoCompleteTextView typeDropdown, TextInputLayout typeLayout, AppCompatButton photo1Button,
      AppCompatButton photo2Button, TextInputLayout brandLayout, AutoCompleteTextView brandDropdown,
      TextInputLayout modelLayout, TextInputEditText modelInput, TextInputLayout plateLayout,
      MaterialCardView photo1Card, MaterialCardView photo2Card,
      AutoCompleteTextView colorDropdown, FrameLayout photoContainer, CardView infoCard,
      TextView remarkText, ImageView photo1Image, TextInputEditText plateInput,
      TextInputLayout dateLayout, AutoCompleteTextView dateDropdown,
      AutoCompleteTextView timeDropdown, TextInputEditText descInput, LinearLayout buttonRow,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AutoCompleteTextView reasonDropdown, AppCompatTextView hintText1,
      AppCompatTextView hintText2, ImageView photo2Image, ImageView photo3Image, View dropTarget) {
    // 2 reserves two observed slots for the implementation's change tracking.
    super(_bindingComponent, _root, 2);
    this.dropTarget = dropTarget;
    this.typeDropdown = typeDropdown;
    this.typeLayout = typeLayout;
    this.photo1Button = photo1Button;
    this.photo2Button = photo2Button;
    this.brandLayout = brandLayout;
    this.brandDropdown = brandDropdown;
    this.modelLayout = modelLayout;
    this.modelInput = modelInput;
    this.plateLayout = plateLayout;
    this.photo1Card = photo1Card;
    this.photo2Card = photo2Card;
    this.colorDropdown = colorDropdown;
    this.photoContainer = photoContainer;
    this.infoCard = infoCard;
    this.remarkText = remarkText;
    this.photo1Image = photo1Image;
    this.plateInput = plateInput;
    this.dateLayout = dateLayout;
    this.dateDropdown = dateDropdown;
    this.timeDropdown = timeDropdown;
    this.descInput = descInput;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.reasonDropdown = reasonDropdown;
    this.hintText1 = hintText1;
    this.hintText2 = hintText2;
    this.photo2Image = photo2Image;
    this.photo3Image = photo3Image;
  }

  /**
   * The implementation supplies each setter; in the other sheets here, such a setter stores the
   * field and may mark it dirty for the next rebind.
   */
  public abstract void setPhoto1img(@Nullable String photo1img);

  @Nullable
  public final String getPhoto1img() {
    return mPhoto1img;
  }

  public abstract void setPhoto2img(@Nullable String photo2img);

  @Nullable
  public final String getPhoto2img() {
    return mPhoto2img;
  }

  public abstract void setSheet(@Nullable TheftSheet sheet);

  public abstract void setVmMain(@Nullable MainVM vmMain);

  public abstract void setItem(@Nullable Theft item);

    public TheftSheet getSheet() { return mSheet; }
    public MainVM getVmMain() { return mVmMain; }
    public String getFile1img() { return mFile1img; }
    public Theft getItem() { return mItem; }
}
