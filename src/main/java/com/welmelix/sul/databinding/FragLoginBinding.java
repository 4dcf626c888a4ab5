package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.frag.LoginFrag;
import com.welmelix.sul.ui.vm.SplashVM;

/**
 * Base binding for the login screen. The constructor's view order must match the casts in its
 * implementation.
 */
public abstract class FragLoginBinding extends ViewDataBinding {

    // views
    public final AppCompatButton submitButton;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView titleText;
    public final AppCompatImageView passwordToggle;
    public final TextInputEditText accountInput;
    public final TextInputLayout accountLayout;
    public final AppCompatButton registerButton;
    public final AppCompatTextView forgotText;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final AppCompatImageView closeIcon;
    /**
     * This is a nested binding for an included layout, not a plain view. Its bindings run as part
     * of this one.
     */
    public final LayoutLogoBinding logoLayout;
    // variables
    @Bindable
    protected SplashVM mVmSplash;
    @Bindable
    protected LoginFrag mFrag;

    public FragLoginBinding(Object _bindingComponent, View _root
            , AppCompatButton submitButton
            , AppCompatImageView logoImage
            , AppCompatTextView titleText
            , AppCompatImageView passwordToggle
            , TextInputEditText accountInput
            , TextInputLayout accountLayout
            , AppCompatButton registerButton
            , AppCompatTextView forgotText
            , TextInputEditText passwordInput
            , TextInputLayout passwordLayout
            , AppCompatImageView closeIcon
            , LayoutLogoBinding logoLayout
    ) {
        // The 2 reserves two observable slots for the bound variables.
        super(_bindingComponent, _root, 2);
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.passwordToggle = passwordToggle;
        this.accountInput = accountInput;
        this.accountLayout = accountLayout;
        this.registerButton = registerButton;
        this.forgotText = forgotText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.closeIcon = closeIcon;
        this.logoLayout = logoLayout;
    }

    /**
     * It is implemented by the concrete binding, which also marks it dirty and schedules a rebind.
     */
    public abstract void setVmSplash(SplashVM VmSplash);

    /**
     * It is implemented by the concrete binding. The fragment is the target for click handlers in
     * the layout.
     */
    public abstract void setFrag(LoginFrag Frag);

    public SplashVM getVmSplash() { return mVmSplash; }
    public LoginFrag getFrag() { return mFrag; }
}
