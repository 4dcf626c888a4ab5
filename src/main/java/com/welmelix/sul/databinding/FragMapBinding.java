/*
 * Holds references to the map screen's views and to the variables its layout binds: a MapFrag, a
 * visibility flag, a PrefRepo, a MainVM and a MapVM. FragMapBindingImpl supplies the concrete
 * setters and the binding pass. This class only stores what it is given and exposes getters for
 * it.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragMapBinding extends ViewDataBinding {
    /**
     * View whose alpha and visibility FragMapBindingImpl drives from the MapVM zoom value; it is
     * the constructor's last argument.
     */
    public final android.view.View flash;


    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final android.widget.ImageButton locateButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton filterButton;
    @NonNull
    public final android.widget.ImageButton toolbarButton;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final com.welmelix.sul.ui.custom.RefreshBtn refreshButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText searchInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView locateIcon;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout searchLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView adCard;
    @NonNull
    public final com.google.android.material.button.MaterialButton adminButton;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat bottomBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    /**
     * These fields are filled by the setters in the subclass and read back by the getters below;
     * each object variable may be null.
     */
    @Bindable
    protected com.welmelix.sul.ui.frag.main.MapFrag mFrag;
    /**
     * Assigned directly by FragMapBindingImpl.setVariable, with no setter of its own; it is false
     * until then.
     */
    @Bindable
    protected boolean mIsVisible;
    @Bindable
    protected com.welmelix.sul.repo.pack.PrefRepo mPrefRepo;
    @Bindable
    protected com.welmelix.sul.ui.vm.MainVM mVmMain;
    @Bindable
    protected com.welmelix.sul.ui.vm.MapVM mVmMap;

    public FragMapBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageButton backButton
        , com.google.android.material.chip.ChipGroup chipGroup, android.widget.ImageButton locateButton
        , com.google.android.material.button.MaterialButton filterButton, android.widget.ImageButton toolbarButton
        , android.widget.ImageButton menuButton, com.welmelix.sul.ui.custom.RefreshBtn refreshButton
        , com.google.android.material.textfield.TextInputEditText searchInput, androidx.appcompat.widget.AppCompatImageView locateIcon
        , com.google.android.material.textfield.TextInputLayout searchLayout, com.google.android.material.card.MaterialCardView adCard
        , com.google.android.material.button.MaterialButton adminButton, androidx.appcompat.widget.LinearLayoutCompat bottomBar
        , androidx.constraintlayout.widget.ConstraintLayout panelLayout, android.widget.FrameLayout fragmentContainer, android.view.View flash
    ) {
        // Reserves 4 observable slots in ViewDataBinding, which FragMapBindingImpl uses for
        // MainVM, its list LiveData, MapVM and the zoom LiveData.
        super(_bindingComponent, _root, 4);
        this.flash = flash;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.chipGroup = chipGroup;
        this.locateButton = locateButton;
        this.filterButton = filterButton;
        this.toolbarButton = toolbarButton;
        this.menuButton = menuButton;
        this.refreshButton = refreshButton;
        this.searchInput = searchInput;
        this.locateIcon = locateIcon;
        this.searchLayout = searchLayout;
        this.adCard = adCard;
        this.adminButton = adminButton;
        this.bottomBar = bottomBar;
        this.panelLayout = panelLayout;
        this.fragmentContainer = fragmentContainer;
    }
    /**
     * In FragMapBindingImpl each setter stores the value, sets its dirty bit, notifies the
     * property change and requests a rebind; the two view-model setters also move their observer
     * registration to the new object.
     */
    public abstract void setFrag(@Nullable com.welmelix.sul.ui.frag.main.MapFrag Frag);

    public abstract void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain);

    public abstract void setPrefRepo(@Nullable com.welmelix.sul.repo.pack.PrefRepo PrefRepo);

    public abstract void setVmMap(@Nullable com.welmelix.sul.ui.vm.MapVM VmMap);

    /**
     * Getters return the last value assigned, or null and false before any assignment, and never
     * trigger a binding pass.
     */
    public com.welmelix.sul.ui.frag.main.MapFrag getFrag() { return mFrag; }
    public boolean getIsVisible() { return mIsVisible; }
    public com.welmelix.sul.repo.pack.PrefRepo getPrefRepo() { return mPrefRepo; }
    public com.welmelix.sul.ui.vm.MainVM getVmMain() { return mVmMain; }
    public com.welmelix.sul.ui.vm.MapVM getVmMap() { return mVmMap; }
}
