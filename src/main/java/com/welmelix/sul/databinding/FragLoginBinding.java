/*
 * Declares the view references and bindable variables of the login screen binding and leaves the
 * vmSplash and frag setters to a subclass that turns them into view updates. The constructor
 * receives every view already looked up from the inflated layout, including logoBinding, which is
 * held as a binding object rather than a View. The getters return the last values stored.
 */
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

public abstract class FragLoginBinding extends ViewDataBinding {

    // views
    public final AppCompatButton loginButton;
    public final AppCompatImageView clearImage;
    public final AppCompatTextView titleText;
    public final AppCompatImageView toggleImage;
    public final TextInputEditText loginId;
    public final TextInputLayout accountLayout;
    public final AppCompatButton joinButton;
    public final AppCompatTextView linkText;
    public final TextInputEditText loginPassword;
    public final TextInputLayout passwordLayout;
    public final AppCompatImageView closeImage;
    /**
     * Held as a LayoutLogoBinding rather than a View, so the logo's views are reached through this
     * object.
     */
    public final LayoutLogoBinding logoBinding;
    // variables
    @Bindable
    protected SplashVM mVmSplash;
    @Bindable
    protected LoginFrag mFrag;

    public FragLoginBinding(Object _bindingComponent, View _root
            , AppCompatButton loginButton
            , AppCompatImageView clearImage
            , AppCompatTextView titleText
            , AppCompatImageView toggleImage
            , TextInputEditText loginId
            , TextInputLayout accountLayout
            , AppCompatButton joinButton
            , AppCompatTextView linkText
            , TextInputEditText loginPassword
            , TextInputLayout passwordLayout
            , AppCompatImageView closeImage
            , LayoutLogoBinding logoBinding
    ) {
        // The 2 is the number of local observable slots in which a subclass can register objects.
        super(_bindingComponent, _root, 2);
        this.loginButton = loginButton;
        this.clearImage = clearImage;
        this.titleText = titleText;
        this.toggleImage = toggleImage;
        this.loginId = loginId;
        this.accountLayout = accountLayout;
        this.joinButton = joinButton;
        this.linkText = linkText;
        this.loginPassword = loginPassword;
        this.passwordLayout = passwordLayout;
        this.closeImage = closeImage;
        this.logoBinding = logoBinding;
    }

    /**
     * The subclass implements these setters and decides which views a new value refreshes; the
     * fields above keep the value for the getters.
     */
    public abstract void setVmSplash(SplashVM VmSplash);

    public abstract void setFrag(LoginFrag Frag);

    /**
     * These getters return whatever the setters last stored, or null before the first set.
     */
    public SplashVM getVmSplash() { return mVmSplash; }
    public LoginFrag getFrag() { return mFrag; }
}
