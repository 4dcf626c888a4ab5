/*
 * Declares the views of a community post row (name, time, avatar, content, like, comment and share
 * counts, photo and two more controls) and four bindable variables: a CommuContent item, the
 * adapter position, an event holder and a MapVM. A generated subclass supplies the views after
 * mapping and owns all binding logic; this class only keeps them final and offers getters. One
 * observable local field slot is reserved in the base class.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.CommuContent;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ItemCommuNormalMyBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView timeText;
    public final ImageView avatarImage;
    public final TextView contentText;
    public final ConstraintLayout rootLayout;
    public final TextView likeCountText;
    public final ImageView photoImage;
    public final ImageView moreImage;
    public final TextView commentCountText;
    public final TextView shareCountText;
    public final AppCompatImageView moreButton;

    @Bindable
    protected CommuContent mItem;
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected MapVM mVm;

    public ItemCommuNormalMyBinding(Object _bindingComponent, View _root
        , TextView nameText
        , TextView timeText
        , ImageView avatarImage
        , TextView contentText
        , ConstraintLayout rootLayout
        , TextView likeCountText
        , ImageView photoImage
        , ImageView moreImage
        , TextView commentCountText
        , TextView shareCountText
        , AppCompatImageView moreButton
    ) {
        // The 1 sizes the base class's table of observed local fields; each view reference is then
        // fixed for the binding's life.
        super(_bindingComponent, _root, 1);
        this.nameText = nameText;
        this.timeText = timeText;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.rootLayout = rootLayout;
        this.likeCountText = likeCountText;
        this.photoImage = photoImage;
        this.moreImage = moreImage;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.moreButton = moreButton;
    }

    /**
     * Getters return the stored values, or null and 0 if nothing has been set.
     */
    public CommuContent getItem() { return mItem; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MapVM getVm() { return mVm; }
}
