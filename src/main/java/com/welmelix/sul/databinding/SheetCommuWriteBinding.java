/*
 * Base binding for the write-post sheet. It holds the content, title and body inputs, the send
 * button, image container, two pay views, the anonymous checkbox and the binding of an included
 * line layout. It exposes an event holder, map view model, sheet and preference repository as
 * bindable variables. Besides the sheet, the view model and preference repository also have
 * abstract setters here; the event holder can only be read back.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuWriteBinding extends ViewDataBinding {
  public final com.google.android.material.card.MaterialCardView payB;

  public final LinearLayout contentLayout;

  public final TextInputEditText titleInput;

  public final TextView sendButton;

  public final LinearLayout imgContainer;

  public final ConstraintLayout payT;

  public final CheckBox anonymousCheckBox;

  public final TextInputEditText bodyInput;

  /**
   * Binding of the included line layout. The subclass treats it as nested: it invalidates it,
   * checks it for pending work, binds it and passes it the lifecycle owner.
   */
  public final LayoutSheetLineBinding lineBinding;

  @Bindable
  protected ItemClickListener mEventHolder;

  @Bindable
  protected MapVM mVmMap;

  @Bindable
  protected CommuPersistBottomFrag mSheet;

  @Bindable
  protected PrefRepo mPrefRepo;

  public SheetCommuWriteBinding(Object _bindingComponent, View _root,
      LinearLayout contentLayout, TextInputEditText titleInput, TextView sendButton,
      LinearLayout imgContainer, ConstraintLayout payT, CheckBox anonymousCheckBox,
      TextInputEditText bodyInput, LayoutSheetLineBinding lineBinding,
      com.google.android.material.card.MaterialCardView payB) {
    // 2 observable fields: local id 0 is the map view model and local id 1 is the included line
    // binding.
    super(_bindingComponent, _root, 2);
    this.payB = payB;
    this.contentLayout = contentLayout;
    this.titleInput = titleInput;
    this.sendButton = sendButton;
    this.imgContainer = imgContainer;
    this.payT = payT;
    this.anonymousCheckBox = anonymousCheckBox;
    this.bodyInput = bodyInput;
    this.lineBinding = lineBinding;
  }

  public abstract void setVmMap(MapVM vmMap);

  public abstract void setSheet(CommuPersistBottomFrag sheet);

  public abstract void setPrefRepo(PrefRepo prefRepo);

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MapVM getVmMap() { return mVmMap; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
}
