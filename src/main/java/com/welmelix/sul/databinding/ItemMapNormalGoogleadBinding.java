/*
 * Declares the abstract binding for a shop row that carries only the Google ad include. It holds
 * the row's item layout and distance text view, plus three bindable values (click listener,
 * adapter position and shop) that a subclass fills in and reads when binding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Shop;

public abstract class ItemMapNormalGoogleadBinding extends ViewDataBinding {

    public final LinearLayoutCompat itemLayout;
    public final AppCompatTextView textView;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected Shop mItem;

    public ItemMapNormalGoogleadBinding(Object _bindingComponent, View root, LinearLayoutCompat itemLayout
        , AppCompatTextView textView
        ) {
        // It passes 0 local observable fields, so none of its variables is watched for property
        // changes.
        super(_bindingComponent, root, 0);
        this.itemLayout = itemLayout;
        this.textView = textView;
    }

    public ItemClickListener getEventHolder() { return mEventHolder; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public Shop getItem() { return mItem; }
}
