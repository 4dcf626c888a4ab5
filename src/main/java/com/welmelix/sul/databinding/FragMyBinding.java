/*
 * Holds references to eleven views (progress indicator, name, email and version texts, icon,
 * avatar and banner images, two layouts, a logout button and a close button) and five bindable
 * variables: a MyFrag, a visibility flag, a PrefRepo, a MainVM and a SettingsVM. A concrete
 * subclass supplies the setters and the binding pass. This class stores the views once, at
 * construction, and returns the variables through getters.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragMyBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView versionText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settingsLayout;
    @NonNull
    public final android.widget.Button logoutButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    /**
     * These fields stay null, and mIsVisible stays false, until a subclass setter or setVariable
     * assigns them.
     */
    @Bindable
    protected com.welmelix.sul.ui.frag.MyFrag mFrag;
    @Bindable
    protected boolean mIsVisible;
    @Bindable
    protected com.welmelix.sul.repo.pack.PrefRepo mPrefRepo;
    @Bindable
    protected com.welmelix.sul.ui.vm.MainVM mVmMain;
    @Bindable
    protected com.welmelix.sul.ui.vm.SettingsVM mVmSettings;

    public FragMyBinding(Object _bindingComponent, View _root
        , com.google.android.material.progressindicator.CircularProgressIndicator progress
        , androidx.appcompat.widget.AppCompatTextView nameText, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView emailText, androidx.appcompat.widget.AppCompatImageView iconImage
        , com.google.android.material.imageview.ShapeableImageView avatarImage, android.widget.ImageView bannerImage
        , androidx.appcompat.widget.AppCompatTextView versionText, androidx.constraintlayout.widget.ConstraintLayout settingsLayout
        , android.widget.Button logoutButton, androidx.appcompat.widget.AppCompatImageButton closeButton
    ) {
        // Reserves two observable slots in ViewDataBinding for the subclass to register
        // observables or LiveData in.
        super(_bindingComponent, _root, 2);
        // Each view reference is final, so it stays fixed for the life of the binding.
        this.progress = progress;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.emailText = emailText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.versionText = versionText;
        this.settingsLayout = settingsLayout;
        this.logoutButton = logoutButton;
        this.closeButton = closeButton;
    }
    /**
     * The four object variables have abstract setters, so the subclass decides how a new value
     * marks work and triggers rebinding; the visibility flag has no setter here.
     */
    public abstract void setFrag(@Nullable com.welmelix.sul.ui.frag.MyFrag Frag);

    public abstract void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain);

    public abstract void setPrefRepo(@Nullable com.welmelix.sul.repo.pack.PrefRepo PrefRepo);

    public abstract void setVmSettings(@Nullable com.welmelix.sul.ui.vm.SettingsVM VmSettings);

    /**
     * Getters return the stored field unchanged, and none of them triggers a binding pass.
     */
    public com.welmelix.sul.ui.frag.MyFrag getFrag() { return mFrag; }
    public boolean getIsVisible() { return mIsVisible; }
    public com.welmelix.sul.repo.pack.PrefRepo getPrefRepo() { return mPrefRepo; }
    public com.welmelix.sul.ui.vm.MainVM getVmMain() { return mVmMain; }
    public com.welmelix.sul.ui.vm.SettingsVM getVmSettings() { return mVmSettings; }
}
