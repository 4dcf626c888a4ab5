/*
 * Declares the typed view references and bindable variables of a vehicle entry form: make, model,
 * type and year inputs, a plate field, three photo cards, a loading frame, and cancel and save
 * buttons. A subclass supplies the views through the constructor and implements the abstract
 * setters. The setters decide how each new value is stored and rebound, while the getters here
 * return the stored fields as they are.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.ui.sheet.AddVehicleSheet;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetAddVehicleBinding extends ViewDataBinding {
  public final ImageView file1Delete;

  public final AutoCompleteTextView vehicleTypeInput;

  public final TextInputLayout vehicleTypeLayout;

  public final AppCompatButton cancelButton;

  public final AppCompatButton saveButton;

  public final ImageView photo1Image;

  public final ImageView photo2Image;

  public final MaterialCardView photo1Card;

  public final AppCompatTextView titleText;

  public final TextInputLayout yearLayout;

  public final AutoCompleteTextView makeInput;

  public final TextInputLayout makeLayout;

  public final TextInputEditText plateEdit;

  public final AppCompatTextView hintText;

  public final ImageView photoIcon;

  public final MaterialCardView photo2Card;

  public final ImageView photo3Image;

  public final MaterialCardView photo3Card;

  public final AutoCompleteTextView modelInput;

  public final FrameLayout loadingFrame;

  public final TextView statusText;

  public final AppCompatTextView footerText;

  public final ImageView closeIcon;

  public final ImageView backIcon;

  /**
   * These bindable fields start null and are written only by subclass setters; the getters below
   * return them.
   */
  @Bindable
  protected SettingsVM mVmSettings;

  @Bindable
  protected MainVM mVmMain;

  @Bindable
  protected Vehicle mVehicle;

  @Bindable
  protected String mPhoto1img;

  @Bindable
  protected String mPhoto2img;

  @Bindable
  protected String mFile1img;

  @Bindable
  protected AddVehicleSheet mSheet;

  /**
   * file1Delete is taken last but assigned first. With this many same-typed ImageView and
   * AutoCompleteTextView parameters, a caller that swaps two of them still compiles and binds the
   * wrong view.
   */
  public SheetAddVehicleBinding(Object _bindingComponent, View _root,
      AutoCompleteTextView vehicleTypeInput, TextInputLayout vehicleTypeLayout,
      AppCompatButton cancelButton, AppCompatButton saveButton, ImageView photo1Image,
      ImageView photo2Image, MaterialCardView photo1Card, AppCompatTextView titleText,
      TextInputLayout yearLayout, AutoCompleteTextView makeInput, TextInputLayout makeLayout,
      TextInputEditText plateEdit, AppCompatTextView hintText, ImageView photoIcon,
      MaterialCardView photo2Card, ImageView photo3Image, MaterialCardView photo3Card,
      AutoCompleteTextView modelInput, FrameLayout loadingFrame, TextView statusText,
      AppCompatTextView footerText, ImageView closeIcon, ImageView backIcon, ImageView file1Delete) {
    // The 3 tells ViewDataBinding how many observable local fields a subclass may register
    // listeners on, and so sizes its listener slots.
    super(_bindingComponent, _root, 3);
    this.file1Delete = file1Delete;
    this.vehicleTypeInput = vehicleTypeInput;
    this.vehicleTypeLayout = vehicleTypeLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.photo1Image = photo1Image;
    this.photo2Image = photo2Image;
    this.photo1Card = photo1Card;
    this.titleText = titleText;
    this.yearLayout = yearLayout;
    this.makeInput = makeInput;
    this.makeLayout = makeLayout;
    this.plateEdit = plateEdit;
    this.hintText = hintText;
    this.photoIcon = photoIcon;
    this.photo2Card = photo2Card;
    this.photo3Image = photo3Image;
    this.photo3Card = photo3Card;
    this.modelInput = modelInput;
    this.loadingFrame = loadingFrame;
    this.statusText = statusText;
    this.footerText = footerText;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
  }

  /**
   * Each setter is abstract so the implementation chooses whether a new value sets a dirty bit,
   * notifies observers or triggers a rebind.
   */
  public abstract void setVmSettings(SettingsVM vmSettings);

  public abstract void setVmMain(MainVM vmMain);

  public abstract void setVehicle(Vehicle vehicle);

  public abstract void setPhoto1img(String photo1img);

  public abstract void setPhoto2img(String photo2img);

  public abstract void setFile1img(String file1img);

  public abstract void setSheet(AddVehicleSheet sheet);

    /**
     * Getters read the field with no lock or rebind, so they may return a value whose bindings are
     * still pending.
     */
    public SettingsVM getVmSettings() { return mVmSettings; }
    public MainVM getVmMain() { return mVmMain; }
    public Vehicle getVehicle() { return mVehicle; }
    public String getPhoto1img() { return mPhoto1img; }
    public String getPhoto2img() { return mPhoto2img; }
    public String getFile1img() { return mFile1img; }
    public AddVehicleSheet getSheet() { return mSheet; }
}
