package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.frag.main.SettingsFrag;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

/**
 * Binding for the settings screen. It holds the views that have an id in the layout and the layout
 * variables. Subclasses implement the setters and the rebinding.
 */
public abstract class FragSettingsBinding extends ViewDataBinding {
    public final RecyclerView list;

    public final ConstraintLayout topPanel;

    public final MaterialSwitch notificationSwitch;

    public final Button actionButton;

    public final ConstraintLayout rowOne;

    public final ConstraintLayout rowTwo;

    public final LinearLayout infoContainer;

    public final AppCompatTextView titleText;

    public final ImageView iconImage;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout rowThree;

    public final AppCompatTextView footerText;

    public final ConstraintLayout rowFour;

    public final AppCompatButton logoutButton;

    public final ConstraintLayout rowFive;

    public final ConstraintLayout rowSix;

    public final ConstraintLayout rowSeven;

    public final ConstraintLayout rowEight;

    public final ConstraintLayout rowNine;

    public final ConstraintLayout rowTen;

    public final AppCompatTextView versionText;

    public final ConstraintLayout rowEleven;

    /**
     * The m-prefixed fields back layout variables. A subclass writes them when a variable is set
     * and reads them when it rebinds.
     */
    @Bindable
    protected SettingsVM mVmSettings;

    @Bindable
    protected PrefRepo mPrefRepo;

    @Bindable
    protected MainVM mVmMain;

    /**
     * No abstract setter is declared for this variable or for mDiffCallback, so they are reached
     * only through setVariable or a subclass.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected SettingsFrag mFrag;

    @Bindable
    protected DiffUtil.ItemCallback<Object> mDiffCallback;

    public FragSettingsBinding(Object _bindingComponent, View _root,
        RecyclerView list, ConstraintLayout topPanel, MaterialSwitch notificationSwitch,
        Button actionButton, ConstraintLayout rowOne, ConstraintLayout rowTwo,
        LinearLayout infoContainer, AppCompatTextView titleText, ImageView iconImage,
        AppCompatTextView subtitleText, ConstraintLayout rowThree, AppCompatTextView footerText,
        ConstraintLayout rowFour, AppCompatButton logoutButton, ConstraintLayout rowFive,
        ConstraintLayout rowSix, ConstraintLayout rowSeven, ConstraintLayout rowEight,
        ConstraintLayout rowNine, ConstraintLayout rowTen, AppCompatTextView versionText,
        ConstraintLayout rowEleven) {
        // The third argument sizes the table of observable listener slots. Local field ids passed
        // to updateRegistration must stay below 3.
        super(_bindingComponent, _root, 3);
        this.list = list;
        this.topPanel = topPanel;
        this.notificationSwitch = notificationSwitch;
        this.actionButton = actionButton;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.infoContainer = infoContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.rowThree = rowThree;
        this.footerText = footerText;
        this.rowFour = rowFour;
        this.logoutButton = logoutButton;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.versionText = versionText;
        this.rowEleven = rowEleven;
    }

    /**
     * Setters for the variables declared abstract here. The subclass must mark its dirty bits and
     * request a rebind so the change reaches the views.
     */
    public abstract void setVmSettings(SettingsVM vmSettings);

    public abstract void setPrefRepo(PrefRepo prefRepo);

    public abstract void setVmMain(MainVM vmMain);

    public abstract void setFrag(SettingsFrag frag);

    public SettingsVM getVmSettings() { return mVmSettings; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MainVM getVmMain() { return mVmMain; }
    public boolean getIsVisible() { return mIsVisible; }
    public SettingsFrag getFrag() { return mFrag; }
    public DiffUtil.ItemCallback<Object> getDiffCallback() { return mDiffCallback; }
}
