/*
 * Declares the history sheet binding's view references and three bindable variables, leaving the
 * setter behaviour to a generated subclass; the getters return the fields as they stand.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Uses;
import com.welmelix.sul.ui.sheet.HistorySheet;
import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class SheetHistoryBinding extends ViewDataBinding {
    public final AppCompatButton btnFirst;
    public final AppCompatButton btnSecond;
    public final AppCompatButton btnThird;
    public final AppCompatButton btnFourth;
    public final View divider;
    /**
     * The bindable fields are written only through the subclass setters and read directly by the
     * getters below.
     */
    @Bindable
    protected Uses mItem;
    @Bindable
    protected HistorySheet mSheet;
    @Bindable
    protected HistoryVM mVmHistory;

    public SheetHistoryBinding(Object _bindingComponent, View _root
        , AppCompatButton btnFirst
        , AppCompatButton btnSecond
        , AppCompatButton btnThird
        , AppCompatButton btnFourth
        , View divider
    ) {
        // The 1 is the number of observable local fields the subclass can track; it watches the
        // history VM in slot 0.
        super(_bindingComponent, _root, 1);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.divider = divider;
    }
    public abstract void setItem(Uses Item);
    public abstract void setSheet(HistorySheet Sheet);
    public abstract void setVmHistory(HistoryVM VmHistory);

    public Uses getItem() { return mItem; }
    public HistorySheet getSheet() { return mSheet; }
    public HistoryVM getVmHistory() { return mVmHistory; }
}
