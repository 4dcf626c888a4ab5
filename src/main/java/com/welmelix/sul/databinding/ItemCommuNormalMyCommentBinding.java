/*
 * Declares the views of a community comment row (comment text, time, user id, root layout, avatar,
 * like icon, like count and a more icon) with bindable CommuComment item, adapter position, event
 * holder and MapVM variables. Binding logic lives in a generated subclass; this class keeps the
 * views final and exposes getters. The base class is told of one observable local field.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.CommuComment;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ItemCommuNormalMyCommentBinding extends ViewDataBinding {
    public final TextView commentText;
    public final TextView timeText;
    public final TextView userIdText;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    public final ImageView moreIcon;

    @Bindable
    protected CommuComment mItem;
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected MapVM mVm;

    public ItemCommuNormalMyCommentBinding(Object _bindingComponent, View _root
        , TextView commentText
        , TextView timeText
        , TextView userIdText
        , ConstraintLayout rootLayout
        , ImageView avatarImage
        , ImageView likeIcon
        , TextView likeCountText
        , ImageView moreIcon
    ) {
        // The 1 sizes the base class's table of observed local fields; the views are passed in by
        // the subclass after mapping.
        super(_bindingComponent, _root, 1);
        this.commentText = commentText;
        this.timeText = timeText;
        this.userIdText = userIdText;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.moreIcon = moreIcon;
    }

    /**
     * Getters return the stored values, or null and 0 if nothing has been set.
     */
    public CommuComment getItem() { return mItem; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MapVM getVm() { return mVm; }
}
