/*
 * Holds the views of a sheet: email, code and password inputs with their TextInputLayouts, two
 * AppCompatButton cancel buttons, two ProgressBtn buttons and three ConstraintLayouts. It also
 * holds two variables, the sheet and a SettingsVM. The constructor only stores the view references
 * it receives. Subclasses implement the two setters, and one local field slot is reserved for
 * observing a value.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class SheetAccountForgotBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelEmailButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.welmelix.sul.ui.custom.ProgressBtn sendButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.welmelix.sul.ui.custom.ProgressBtn confirmButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout codeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    /**
     * Set through setSheet and read through getSheet; null until set.
     */
    @Bindable
    protected com.welmelix.sul.ui.sheet.AccountForgotSheet mSheet;
    /**
     * Set through setVmSettings and read through getVmSettings; null until set.
     */
    @Bindable
    protected SettingsVM mVmSettings;

    public SheetAccountForgotBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout formLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.appcompat.widget.AppCompatButton cancelEmailButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.welmelix.sul.ui.custom.ProgressBtn sendButton
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.welmelix.sul.ui.custom.ProgressBtn confirmButton
        , com.google.android.material.textfield.TextInputEditText codeInput
        , com.google.android.material.textfield.TextInputLayout codeLayout
        , com.google.android.material.textfield.TextInputEditText passwordInput
        , com.google.android.material.textfield.TextInputLayout passwordLayout
    ) {
        // A local field count of 1 gives one observation slot, which a subclass can fill with
        // updateRegistration.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
        this.cancelEmailButton = cancelEmailButton;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.sendButton = sendButton;
        this.emailLayout = emailLayout;
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }
    public abstract void setSheet(@Nullable com.welmelix.sul.ui.sheet.AccountForgotSheet sheet);

    public abstract void setVmSettings(@Nullable SettingsVM vmSettings);

    /**
     * Both getters return the field as last stored by the setters, or null before any call.
     */
    public com.welmelix.sul.ui.sheet.AccountForgotSheet getSheet() { return mSheet; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
