/*
 * Declares the views of a day row (two lines, a dot and the day text) and its day and HistoryVM
 * variables, for a subclass to bind; the getters return whatever the subclass last stored.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class ItemDayBinding extends ViewDataBinding {
    @NonNull
    public final View startLine;
    @NonNull
    public final View endLine;
    @NonNull
    public final View dotView;
    @NonNull
    public final AppCompatTextView dayText;
    @Bindable
    protected String mDay;
    @Bindable
    protected HistoryVM mVmHistory;
    public ItemDayBinding(Object _bindingComponent, View _root, View startLine
        ,View endLine
        ,View dotView
        , AppCompatTextView dayText) {
        // The 1 reserves one observable slot for the subclass to register an observable with.
        super(_bindingComponent, _root, 1);
        this.startLine = startLine;
        this.endLine = endLine;
        this.dotView = dotView;
        this.dayText = dayText;
    }

    public String getDay() { return mDay; }
    public HistoryVM getVmHistory() { return mVmHistory; }
}
