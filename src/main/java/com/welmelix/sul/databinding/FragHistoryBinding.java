/*
 * Declares the views and bindable variables of the history screen binding and leaves the vmHistory
 * and frag setters to a subclass that turns changes into view updates. The constructor stores each
 * view reference that the subclass maps out of the inflated layout. The getters return the last
 * stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.ui.frag.main.HistoryFrag;
import com.welmelix.sul.ui.vm.HistoryVM;

public abstract class FragHistoryBinding extends ViewDataBinding {

    // views
    public final CircularProgressIndicator progressIndicator;
    public final TextView subtitleText;
    public final TextView dateText;
    public final ImageView prevIcon;
    public final ImageView nextIcon;
    public final ImageView refreshIcon;
    public final View divider;
    public final RecyclerView historyList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView countText;
    public final ConstraintLayout contentLayout;
    // variables
    @Bindable
    protected HistoryVM mVmHistory;
    @Bindable
    protected HistoryFrag mFrag;
    @Bindable
    protected boolean mIsVisible;

    public FragHistoryBinding(Object _bindingComponent, View _root
            , CircularProgressIndicator progressIndicator
            , TextView subtitleText
            , TextView dateText
            , ImageView prevIcon
            , ImageView nextIcon
            , ImageView refreshIcon
            , View divider
            , RecyclerView historyList
            , SwipeRefreshLayout refreshLayout
            , TextView countText
            , ConstraintLayout contentLayout
    ) {
        // The 1 is the number of local observable slots; FragHistoryBindingImpl registers
        // vmHistory in slot 0.
        super(_bindingComponent, _root, 1);
        this.progressIndicator = progressIndicator;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.refreshIcon = refreshIcon;
        this.divider = divider;
        this.historyList = historyList;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
        this.contentLayout = contentLayout;
    }

    /**
     * FragHistoryBindingImpl implements both setters: each stores the value in the field above,
     * sets a dirty bit and requests a rebind.
     */
    public abstract void setVmHistory(HistoryVM VmHistory);

    public abstract void setFrag(HistoryFrag Frag);

    /**
     * These getters return whatever was last stored: null, or false for isVisible, before the
     * first set.
     */
    public HistoryVM getVmHistory() { return mVmHistory; }
    public HistoryFrag getFrag() { return mFrag; }
    public boolean getIsVisible() { return mIsVisible; }
}
