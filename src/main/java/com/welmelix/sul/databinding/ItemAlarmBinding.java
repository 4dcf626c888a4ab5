/*
 * Abstract binding for one alarm row. It exposes the card, the title, time and label text views,
 * the icon, the divider and the container, plus the AlarmVM, Pushs item, ItemClickListener and
 * adapter position variables. Only the item and position setters are abstract, while all four
 * variables have getters. The static inflate methods create the binding from the item_alarm layout
 * through ViewDataBinding.inflateInternal, with no DataBindingComponent.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public abstract class ItemAlarmBinding extends ViewDataBinding {
    /**
     * The value is assigned 0 in the static block below, not inline.
     */
    public static final int DEFAULT_VALUE;

    public final MaterialCardView card;

    public final AppCompatTextView titleText;

    public final AppCompatTextView timeText;

    public final ConstraintLayout container;

    public final AppCompatImageView alarmIcon;

    public final View divider;

    public final AppCompatTextView labelText;

    @Bindable
    protected AlarmVM mVm;

    @Bindable
    protected Pushs mItem;

    @Bindable
    protected ItemClickListener mEventHolder;

    /**
     * A primitive int, so it reads 0 until setAdapterPosition stores a value.
     */
    @Bindable
    protected int mAdapterPosition;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemAlarmBinding(Object _bindingComponent, View _root,
        MaterialCardView card, AppCompatTextView titleText, AppCompatTextView timeText,
        ConstraintLayout container, AppCompatImageView alarmIcon, View divider,
        AppCompatTextView labelText) {
        // One observable slot is reserved for a subclass to register.
        super(_bindingComponent, _root, 1);
        this.card = card;
        this.titleText = titleText;
        this.timeText = timeText;
        this.container = container;
        this.alarmIcon = alarmIcon;
        this.divider = divider;
        this.labelText = labelText;
    }

    public abstract void setItem(Pushs item);

    public abstract void setAdapterPosition(int adapterPosition);

    public AlarmVM getVm() { return mVm; }
    public Pushs getItem() { return mItem; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public int getAdapterPosition() { return mAdapterPosition; }

    /**
     * When attachToRoot is true, the row is added to root. When it is false, root is used only to
     * create layout params for the row's root view.
     */
    public static ItemAlarmBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_alarm, root, attachToRoot, null);
    }

    /**
     * With no parent, the layout_ attributes on the row's root view are not applied until a parent
     * later attaches it.
     */
    public static ItemAlarmBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_alarm, null, false, null);
    }
}
