/*
 * Declares the content, divider and title views and four bindable variables (Pushs item, adapter
 * position, event holder, AlarmVM) for an alarm row that carries only the Google ad layout. A
 * generated subclass supplies the views and owns the dirty flags and binding logic; this class
 * only stores them and offers getters.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public abstract class ItemAlarmGoogleadBinding extends ViewDataBinding {
    public final AppCompatTextView contentText;
    public final View dividerView;
    public final AppCompatTextView titleText;

    @Bindable
    protected Pushs mItem;
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected AlarmVM mVm;

    public ItemAlarmGoogleadBinding(Object _bindingComponent, View _root
        , AppCompatTextView contentText
        , View dividerView
        , AppCompatTextView titleText
    ) {
        // The 1 reserves one observable local field slot in the base class.
        super(_bindingComponent, _root, 1);
        this.contentText = contentText;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    public Pushs getItem() { return mItem; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public AlarmVM getVm() { return mVm; }
}
