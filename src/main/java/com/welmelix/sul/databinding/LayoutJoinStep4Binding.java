/*
 * Declares the views of the fourth join step layout: a title, three dropdown text fields, three
 * input layouts and a text field. It also holds four bindable variables, adding a settings view
 * model to the main, login and sheet variables. Concrete subclasses implement the four setters.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class LayoutJoinStep4Binding extends ViewDataBinding {
    public final AppCompatTextView title;

    public final AutoCompleteTextView firstDropdown;

    public final AutoCompleteTextView secondDropdown;

    public final TextInputLayout joinBrandLayout;

    public final TextInputLayout joinTypeLayout;

    public final AutoCompleteTextView thirdDropdown;

    public final TextInputLayout thirdInputLayout;

    public final TextInputEditText inputField;

    @Bindable
    protected MainVM mVmMain;

    @Bindable
    protected JoinSheet mSheet;

    @Bindable
    protected LoginVM mVmLogin;

    /**
     * Read back only through getVmSettings here; the subclass setter decides whether it is
     * observed.
     */
    @Bindable
    protected SettingsVM mVmSettings;

    /**
     * Arguments are positional. There are three AutoCompleteTextView and three TextInputLayout
     * arguments, so swapping two of a kind still compiles but binds the wrong view.
     */
    public LayoutJoinStep4Binding(Object _bindingComponent, View _root,
            AppCompatTextView title, AutoCompleteTextView firstDropdown, AutoCompleteTextView secondDropdown,
            TextInputLayout joinBrandLayout, TextInputLayout joinTypeLayout,
            AutoCompleteTextView thirdDropdown, TextInputLayout thirdInputLayout, TextInputEditText inputField) {
        // Reserves three observable slots for the subclass's change tracking.
        super(_bindingComponent, _root, 3);
        this.title = title;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.joinBrandLayout = joinBrandLayout;
        this.joinTypeLayout = joinTypeLayout;
        this.thirdDropdown = thirdDropdown;
        this.thirdInputLayout = thirdInputLayout;
        this.inputField = inputField;
    }

    public abstract void setVmMain(MainVM vmMain);

    public abstract void setSheet(JoinSheet sheet);

    public abstract void setVmLogin(LoginVM vmLogin);

    public abstract void setVmSettings(SettingsVM vmSettings);

    /**
     * Each getter returns null until its setter has stored a value.
     */
    public MainVM getVmMain() { return mVmMain; }
    public JoinSheet getSheet() { return mSheet; }
    public LoginVM getVmLogin() { return mVmLogin; }
    public SettingsVM getVmSettings() { return mVmSettings; }
}
