/*
 * Gathers the view references of the community fragment layout, along with six bindable values:
 * fragment, preferences, map view model, photo string, main view model and a visibility flag. The
 * setters for five of them are left abstract for a subclass, and the getters return the last
 * stored values. The constructor only copies references into final fields.
 */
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

public abstract class FragCommuBinding extends ViewDataBinding {
    /**
     * Declared as a plain View and assigned from the last constructor parameter, so the map view's
     * concrete type is decided by the caller.
     */
    public final View mapView;


    public final FrameLayout container;

    public final View overlay;

    public final TextView commuInfoWindow;

    public final ImageView icon;

    public final ShapeableImageView myCommuBtn;

    public final ImageView sideIcon;

    public final ConstraintLayout rootLayout;

    public final ImageView topIcon;

    @Bindable
    protected CommuFrag mFrag;

    public final ImageButton backBtn;

    @Bindable
    protected PrefRepo mPrefRepo;

    public final ImageView titleIcon;

    public final ShapeableImageView photo;

    public final TextView btnBarText;

    public final ConstraintLayout noticeBtn;

    @Bindable
    protected MapVM mVmMap;

    @Bindable
    protected String mPhotoImg;

    /**
     * Bindable and readable through getIsVisible, but unlike the other five variables it has no
     * abstract setter.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainVM mVmMain;

    public final RefreshBtn refreshButton;

    /**
     * Parameters follow a different order from the field declarations, with mapView last, so
     * argument position decides which field each view lands in. The 3 is the number of observable
     * local fields this binding tracks.
     */
    public FragCommuBinding(Object _bindingComponent, View _root,
                            FrameLayout container, View overlay, TextView commuInfoWindow, ImageView icon,
                            ShapeableImageView myCommuBtn, ImageView sideIcon, ConstraintLayout rootLayout,
                            ImageView topIcon, ImageButton backBtn, ImageView titleIcon,
                            ShapeableImageView photo, TextView btnBarText, ConstraintLayout noticeBtn,
                            RefreshBtn refreshButton, View mapView) {
        super(_bindingComponent, _root, 3);
        this.mapView = mapView;
        this.container = container;
        this.overlay = overlay;
        this.commuInfoWindow = commuInfoWindow;
        this.icon = icon;
        this.myCommuBtn = myCommuBtn;
        this.sideIcon = sideIcon;
        this.rootLayout = rootLayout;
        this.topIcon = topIcon;
        this.backBtn = backBtn;
        this.titleIcon = titleIcon;
        this.photo = photo;
        this.btnBarText = btnBarText;
        this.noticeBtn = noticeBtn;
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
