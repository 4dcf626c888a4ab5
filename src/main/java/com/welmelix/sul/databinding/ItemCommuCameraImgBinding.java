/*
 * Declares the photo image, card, badge and remove button views of the item_commu_camera_img
 * layout, plus bindable photo string and event holder variables, and inflates that layout. The
 * generated subclass must implement setPhotoImg, which drives the photo binding; the event holder
 * has only a getter here. No observable local fields are reserved.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.impl.ItemClickListener;

public abstract class ItemCommuCameraImgBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView photoImage;
    public final MaterialCardView cardView;
    public final AppCompatImageView photoBadge;
    public final AppCompatImageView removeButton;

    @Bindable
    protected String mPhotoImg;
    @Bindable
    protected ItemClickListener mEventHolder;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemCommuCameraImgBinding(Object _bindingComponent, View _root
        , ImageView photoImage
        , MaterialCardView cardView
        , AppCompatImageView photoBadge
        , AppCompatImageView removeButton
    ) {
        super(_bindingComponent, _root, 0);
        this.photoImage = photoImage;
        this.cardView = cardView;
        this.photoBadge = photoBadge;
        this.removeButton = removeButton;
    }
    /**
     * The implementation stores the value, marks it dirty and requests a rebind of the photo view.
     */
    public abstract void setPhotoImg(String PhotoImg);

    public String getPhotoImg() { return mPhotoImg; }
    public ItemClickListener getEventHolder() { return mEventHolder; }

    public static ItemCommuCameraImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The layout resource is fixed; root and attachToRoot are passed straight to
        // inflateInternal with a null binding component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_commu_camera_img, root, attachToRoot, null);
    }

    public static ItemCommuCameraImgBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.item_commu_camera_img, null, false, null);
    }
}
