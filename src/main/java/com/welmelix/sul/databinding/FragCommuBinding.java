package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.custom.RefreshBtn;
import com.welmelix.sul.ui.frag.CommuFrag;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.MapVM;

/**
 * Abstract base binding for CommuFrag, exposing its views and five bindable variables.
 */
public abstract class FragCommuBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final View overlay;

    public final TextView titleText;

    public final ImageView icon;

    public final ShapeableImageView avatar;

    public final ImageView locateIcon;

    public final ConstraintLayout layout;

    public final ImageView imageView;

    @Bindable
    protected CommuFrag mFrag;

    public final ImageButton backButton;

    @Bindable
    protected PrefRepo mPrefRepo;

    public final ImageView photoIcon;

    public final ShapeableImageView photo;

    public final TextView nameText;

    public final ConstraintLayout layoutBottom;

    @Bindable
    protected MapVM mVmMap;

    /**
     * A plain String that may be null. The base declares no default.
     */
    @Bindable
    protected String mPhotoImg;

    /**
     * A primitive, so it defaults to false.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainVM mVmMain;

    public final RefreshBtn refreshButton;

    /**
     * All views are passed by position. Several share a type: two ShapeableImageViews, four
     * ImageViews and two ConstraintLayouts. A swap among them still compiles but binds the wrong
     * view.
     */
    public FragCommuBinding(Object _bindingComponent, View _root,
                            FrameLayout container, View overlay, TextView titleText, ImageView icon,
                            ShapeableImageView avatar, ImageView locateIcon, ConstraintLayout layout,
                            ImageView imageView, ImageButton backButton, ImageView photoIcon,
                            ShapeableImageView photo, TextView nameText, ConstraintLayout layoutBottom,
                            RefreshBtn refreshButton) {
        // Reserves three observed-object slots for the subclass to register.
        super(_bindingComponent, _root, 3);
        this.container = container;
        this.overlay = overlay;
        this.titleText = titleText;
        this.icon = icon;
        this.avatar = avatar;
        this.locateIcon = locateIcon;
        this.layout = layout;
        this.imageView = imageView;
        this.backButton = backButton;
        this.photoIcon = photoIcon;
        this.photo = photo;
        this.nameText = nameText;
        this.layoutBottom = layoutBottom;
        this.refreshButton = refreshButton;
    }

    public abstract void setFrag(@Nullable CommuFrag Frag);

    public abstract void setPrefRepo(@Nullable PrefRepo PrefRepo);

    public abstract void setVmMap(@Nullable MapVM VmMap);

    public abstract void setPhotoImg(@Nullable String PhotoImg);

    public abstract void setVmMain(@Nullable MainVM VmMain);

    public CommuFrag getFrag() { return mFrag; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MapVM getVmMap() { return mVmMap; }
    public String getPhotoImg() { return mPhotoImg; }
    public boolean getIsVisible() { return mIsVisible; }
    public MainVM getVmMain() { return mVmMain; }
}
