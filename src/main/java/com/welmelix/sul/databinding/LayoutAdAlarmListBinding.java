/*
 * Base type for an alarm-list ad row binding: it keeps the row's adapter position and exposes the
 * root ConstraintLayout. A subclass must implement setAdapterPosition, and the 0 passed up means
 * no objects are observed.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

public abstract class LayoutAdAlarmListBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected int mAdapterPosition;
    public final ConstraintLayout rootLayout;
    public LayoutAdAlarmListBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
    public abstract void setAdapterPosition(int adapterPosition);

    public int getAdapterPosition() { return mAdapterPosition; }
}
