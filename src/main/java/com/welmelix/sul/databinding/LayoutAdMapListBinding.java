/*
 * Declares the binding for a map-list ad row: it exposes the ConstraintLayout ad container and
 * holds an adapter position that subclasses must set and rebind.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAdMapListBinding extends ViewDataBinding {
  @Bindable
  protected int mAdapterPosition;

  public final ConstraintLayout adLayout;

  public LayoutAdMapListBinding(Object _bindingComponent, View _root,
        ConstraintLayout adLayout) {
    // Zero observable fields, so the position is a plain int and is not watched for changes.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
  }

  public abstract void setAdapterPosition(int AdapterPosition);


    public int getAdapterPosition() { return mAdapterPosition; }
}
