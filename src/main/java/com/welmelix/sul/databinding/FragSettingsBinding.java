/*
 * Holds typed references to the settings screen's views and to the variables its layout binds to,
 * so that a fragment can reach each widget through a field instead of looking it up. All view
 * fields are final and are set once, in the constructor. The protected @Bindable fields are the
 * variables themselves. Four of them are written through abstract setters that a subclass
 * implements, and each is read back through a plain getter. The superclass constructor is told how
 * many observable slots the subclass may register, so change notifications can be routed back to
 * this binding.
 */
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

public abstract class FragSettingsBinding extends ViewDataBinding {
    public final RecyclerView list;

    public final ConstraintLayout itemMarketingSwitchPanel;

    public final MaterialSwitch notificationSwitch;

    public final Button btnInquiry;

    public final ConstraintLayout viewSettingsDivider;

    public final ConstraintLayout tvPolicyHeader;

    public final LinearLayout infoContainer;

    public final AppCompatTextView titleText;

    public final ImageView viewMemberCertificationArrow;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout tvServiceHeader;

    public final AppCompatTextView tvAccountLabel;

    public final ConstraintLayout viewAlarmSwitchBg;

    public final AppCompatButton btnSettings;

    public final ConstraintLayout itemFooterPanel;

    public final ConstraintLayout vwMemberCertificationArrow;

    public final ConstraintLayout viewAlarmDivider;

    public final ConstraintLayout vwAlarmDivider;

    public final ConstraintLayout vwMemberCertificationArrow2;

    public final ConstraintLayout tvMyPageLabel;

    public final AppCompatTextView tvCoreLabel;

    public final ConstraintLayout tvMemberCertification;

    @Bindable
    protected SettingsVM mVmSettings;

    @Bindable
    protected PrefRepo mPrefRepo;

    @Bindable
    protected MainVM mVmMain;

    /**
     * This is a primitive boolean, so it reads false until something assigns it, never null.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected SettingsFrag mFrag;

    /**
     * Typed as DiffUtil.ItemCallback<Object>, so it can compare any item type. It is exposed only
     * through getDiffCallback in this class.
     */
    @Bindable
    protected DiffUtil.ItemCallback<Object> mDiffCallback;

    public FragSettingsBinding(Object _bindingComponent, View _root,
        RecyclerView list, ConstraintLayout itemMarketingSwitchPanel, MaterialSwitch notificationSwitch,
        Button btnInquiry, ConstraintLayout viewSettingsDivider, ConstraintLayout tvPolicyHeader,
        LinearLayout infoContainer, AppCompatTextView titleText, ImageView viewMemberCertificationArrow,
        AppCompatTextView subtitleText, ConstraintLayout tvServiceHeader, AppCompatTextView tvAccountLabel,
        ConstraintLayout viewAlarmSwitchBg, AppCompatButton btnSettings, ConstraintLayout itemFooterPanel,
        ConstraintLayout vwMemberCertificationArrow, ConstraintLayout viewAlarmDivider, ConstraintLayout vwAlarmDivider,
        ConstraintLayout vwMemberCertificationArrow2, ConstraintLayout tvMyPageLabel, AppCompatTextView tvCoreLabel,
        ConstraintLayout tvMemberCertification) {
        // The 3 is the number of local observable slots the subclass can register with
        // updateRegistration. The subclass's onFieldChange switch must use slot indices inside
        // 0..2 for notifications to reach it.
        super(_bindingComponent, _root, 3);
        this.list = list;
        this.itemMarketingSwitchPanel = itemMarketingSwitchPanel;
        this.notificationSwitch = notificationSwitch;
        this.btnInquiry = btnInquiry;
        this.viewSettingsDivider = viewSettingsDivider;
        this.tvPolicyHeader = tvPolicyHeader;
        this.infoContainer = infoContainer;
        this.titleText = titleText;
        this.viewMemberCertificationArrow = viewMemberCertificationArrow;
        this.subtitleText = subtitleText;
        this.tvServiceHeader = tvServiceHeader;
        this.tvAccountLabel = tvAccountLabel;
        this.viewAlarmSwitchBg = viewAlarmSwitchBg;
        this.btnSettings = btnSettings;
        this.itemFooterPanel = itemFooterPanel;
        this.vwMemberCertificationArrow = vwMemberCertificationArrow;
        this.viewAlarmDivider = viewAlarmDivider;
        this.vwAlarmDivider = vwAlarmDivider;
        this.vwMemberCertificationArrow2 = vwMemberCertificationArrow2;
        this.tvMyPageLabel = tvMyPageLabel;
        this.tvCoreLabel = tvCoreLabel;
        this.tvMemberCertification = tvMemberCertification;
    }

    /**
     * These setters are abstract so that the subclass can do more than store the value. In the
     * splash implementation, a setter also sets a dirty bit, notifies the property id and requests
     * a rebind.
     */
    public abstract void setVmSettings(SettingsVM vmSettings);

    public abstract void setPrefRepo(PrefRepo prefRepo);

    public abstract void setVmMain(MainVM vmMain);

    public abstract void setFrag(SettingsFrag frag);

    /**
     * Each getter returns the last value stored. Before any setter runs, that is null, or false
     * for getIsVisible.
     */
    public SettingsVM getVmSettings() { return mVmSettings; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MainVM getVmMain() { return mVmMain; }
    public boolean getIsVisible() { return mIsVisible; }
    public SettingsFrag getFrag() { return mFrag; }
    public DiffUtil.ItemCallback<Object> getDiffCallback() { return mDiffCallback; }
}
