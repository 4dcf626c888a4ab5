/*
 * Base type for a year row binding. It holds the year string and a HistoryVM, and exposes the bar,
 * marker and line views and the year text found in the layout, for a subclass to bind. The
 * constructor reserves one observed-object slot for that subclass.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class ItemYearBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected String mYear;
    @Bindable
    protected HistoryVM mVmHistory;
    public final View barView;
    public final View markerView;
    public final View lineView;
    public final androidx.appcompat.widget.AppCompatTextView yearText;
    public ItemYearBinding(Object _bindingComponent, View _root, View barView, View markerView, View lineView, androidx.appcompat.widget.AppCompatTextView yearText) {
        super(_bindingComponent, _root, 1);
        this.barView = barView;
        this.markerView = markerView;
        this.lineView = lineView;
        this.yearText = yearText;
    }

    public String getYear() { return mYear; }
    public HistoryVM getVmHistory() { return mVmHistory; }
}
