/*
 * Holds the views and the bound dialog for a map dialog layout: a title, a container for the map,
 * and confirm and cancel buttons. A concrete subclass fills the four view fields through the
 * constructor and implements setDialog, and getDialog returns whatever that setter last stored.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.dialog.MapDialog;

public abstract class DialogMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout mapContainer;

  @Bindable
  protected MapDialog mDialog;

  public DialogMapBinding(Object _bindingComponent, View _root, FrameLayout mapContainer,
      AppCompatButton confirmButton, AppCompatButton cancelButton, AppCompatTextView titleText) {
    // Passes zero as the count of observed local fields, so no observable expression is tracked
    // for this layout.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.mapContainer = mapContainer;
  }

  public abstract void setDialog(@Nullable MapDialog dialog);

    public MapDialog getDialog() { return mDialog; }
}
