/*
 * Declares the join sheet binding: a container frame, a scroll view, four included step bindings,
 * three buttons and four bindable variables, with the setters left to a generated subclass. The
 * getters return the stored fields. The 7 passed to the superclass matches the seven local fields
 * the subclass observes: three view models and the four step bindings.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetJoinBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final NestedScrollView scrollView;
    /**
     * The step fields hold bindings of included layouts, not views; the subclass passes
     * invalidation, lifecycle owner, pending checks and executeBindings on to each one.
     */
    public final LayoutJoinStep1Binding step1;
    public final LayoutJoinStep2Binding step2;
    public final LayoutJoinStep3Binding step3;
    public final LayoutJoinStep4Binding step4;
    /**
     * progressButton and button get their clicks through a debounce helper in the subclass, while
     * imageButton gets a plain listener.
     */
    public final ProgressBtn progressButton;
    public final AppCompatButton button;
    public final AppCompatImageButton imageButton;
    /**
     * In the subclass only setSheet marks a dirty bit and requests a rebind; the three view model
     * setters only store the reference.
     */
    @Bindable
    protected JoinSheet mSheet;
    @Bindable
    protected LoginVM mVmLogin;
    @Bindable
    protected MainVM mVmMain;
    @Bindable
    protected SettingsVM mVmSettings;

    public SheetJoinBinding(Object _bindingComponent, View _root
        , FrameLayout frameContainer
        , NestedScrollView scrollView
        , LayoutJoinStep1Binding step1
        , LayoutJoinStep2Binding step2
        , LayoutJoinStep3Binding step3
        , LayoutJoinStep4Binding step4
        , ProgressBtn progressButton
        , AppCompatButton button
        , AppCompatImageButton imageButton
    ) {
        super(_bindingComponent, _root, 7);
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.progressButton = progressButton;
        this.button = button;
        this.imageButton = imageButton;
    }
    public abstract void setSheet(JoinSheet Sheet);
    public abstract void setVmLogin(LoginVM VmLogin);
    public abstract void setVmMain(MainVM VmMain);
    public abstract void setVmSettings(SettingsVM VmSettings);

    public JoinSheet getSheet() { return mSheet; }
    public LoginVM getVmLogin() { return mVmLogin; }
    public MainVM getVmMain() { return mVmMain; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
