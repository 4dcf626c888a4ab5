/*
 * Abstract data binding base for a community list item. It holds the item's eleven views, set once
 * in the constructor, and four bindable variables: the content item, its adapter position, a click
 * holder and the map view model. Only getters are declared here, so a subclass writes the
 * variables and binds them to the views.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.CommuContent;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ItemCommuNormalBinding extends ViewDataBinding {
    public final TextView contentTextView;
    public final TextView timeView;
    public final ImageView avatarImage;
    public final TextView hateCountView;
    public final TextView nameText;
    public final TextView likeCountView;
    public final ImageView photoImage;
    public final ImageView moreImage;
    public final TextView titleText;
    public final TextView viewCountText;
    public final AppCompatImageView videoIcon;

    @Bindable
    protected CommuContent mItem;
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected MapVM mVm;

    public ItemCommuNormalBinding(Object _bindingComponent, View _root
        , TextView contentTextView
        , TextView timeView
        , ImageView avatarImage
        , TextView hateCountView
        , TextView nameText
        , TextView likeCountView
        , ImageView photoImage
        , ImageView moreImage
        , TextView titleText
        , TextView viewCountText
        , AppCompatImageView videoIcon
    ) {
        // The last argument reserves one observed-field slot for the subclass to register a
        // watched value in.
        super(_bindingComponent, _root, 1);
        this.contentTextView = contentTextView;
        this.timeView = timeView;
        this.avatarImage = avatarImage;
        this.hateCountView = hateCountView;
        this.nameText = nameText;
        this.likeCountView = likeCountView;
        this.photoImage = photoImage;
        this.moreImage = moreImage;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
        this.videoIcon = videoIcon;
    }

    /**
     * The getters return whatever was last stored: null, or 0 for the position, until a subclass
     * sets it.
     */
    public CommuContent getItem() { return mItem; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public MapVM getVm() { return mVm; }
}
