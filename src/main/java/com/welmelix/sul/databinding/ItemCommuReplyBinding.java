/*
 * Declares the views and bindable variables of a comment reply row and leaves the setters abstract
 * for an implementing class. Variables live in protected fields that the setters fill and the
 * getters return as last set. The inflate helpers build the row from the item_commu_reply layout.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.repo.data.CommuComment;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ItemCommuReplyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView optionButton;
    @NonNull
    public final TextView replyButton;
    @NonNull
    public final ShapeableImageView userPhoto;
    @NonNull
    public final TextView userNameText;
    @Bindable
    protected CommuComment mItem;
    @Bindable
    protected int mAdapterPosition;
    /**
     * It is boxed so it can be null; the implementation unboxes null as false.
     */
    @Bindable
    protected Boolean mOneday;
    @Bindable
    protected CommuPersistBottomFrag mSheet;
    @Bindable
    protected MapVM mVmMap;
    /**
     * There is no abstract setter for this field, so it is set only through setVariable in the
     * implementation.
     */
    @Bindable
    protected ItemClickListener mEventHolder;
    @Bindable
    protected String mUserId;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order, so a subclass must pass its views in exactly this
     * sequence.
     */
    public ItemCommuReplyBinding(Object _bindingComponent, View _root, TextView commentText
        ,TextView dateText
        ,TextView userNameText
        ,ImageView optionButton
        , ShapeableImageView userPhoto,TextView replyButton) {
        // The 1 reserves one observable slot, which the implementation uses for the MapVM.
        super(_bindingComponent, _root, 1);
        this.commentText = commentText;
        this.dateText = dateText;
        this.userNameText = userNameText;
        this.optionButton = optionButton;
        this.userPhoto = userPhoto;
        this.replyButton = replyButton;
    }

    public abstract void setAdapterPosition(int AdapterPosition);

    public abstract void setItem(@Nullable CommuComment Item);

    public abstract void setOneday(@Nullable Boolean Oneday);

    public abstract void setSheet(@Nullable CommuPersistBottomFrag Sheet);

    public abstract void setUserId(@Nullable String UserId);

    public abstract void setVmMap(@Nullable MapVM VmMap);

    public CommuComment getItem() { return mItem; }
    public int getAdapterPosition() { return mAdapterPosition; }
    public Boolean getOneday() { return mOneday; }
    public CommuPersistBottomFrag getSheet() { return mSheet; }
    public MapVM getVmMap() { return mVmMap; }
    public ItemClickListener getEventHolder() { return mEventHolder; }
    public String getUserId() { return mUserId; }

    /**
     * No DataBindingComponent is passed, so the default component applies.
     */
    public static ItemCommuReplyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_commu_reply, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent, so the view is not attached and gets no parent layout params.
     */
    public static ItemCommuReplyBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_commu_reply, null, false, null);
    }
}
