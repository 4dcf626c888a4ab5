/*
 * Declares the views and bindable variables of a join-step layout with one text input field inside
 * its input layout. A concrete subclass maps the inflated views and implements the three setters.
 * The getters return whatever was last stored in the protected fields.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class LayoutJoinStep1Binding extends ViewDataBinding {
    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    @Bindable
    protected MainVM mVmMain;

    @Bindable
    protected JoinSheet mSheet;

    @Bindable
    protected LoginVM mVmLogin;

    public LayoutJoinStep1Binding(Object _bindingComponent, View _root,
            TextInputEditText inputField, TextInputLayout inputLayout) {
        // The 2 is the count of observable slots: the subclass uses slot 0 for the main view model
        // and slot 1 for the login view model.
        super(_bindingComponent, _root, 2);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    public abstract void setVmMain(MainVM vmMain);

    public abstract void setSheet(JoinSheet sheet);

    public abstract void setVmLogin(LoginVM vmLogin);

    public MainVM getVmMain() { return mVmMain; }
    public JoinSheet getSheet() { return mSheet; }
    public LoginVM getVmLogin() { return mVmLogin; }
}
