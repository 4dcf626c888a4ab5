/*
 * Abstract data binding base for the second join step. It holds a timer text, six code inputs and
 * several texts, plus three bindable variables: the main and login view models and the join sheet.
 * The setters are abstract, so the subclass stores each variable and decides what rebinds. The
 * getters only read back the stored field.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class LayoutJoinStep2Binding extends ViewDataBinding {
    public final TextView joinTimer;
    /**
     * Each code input is its own field, so code that reads the whole code must visit all six.
     */
    public final EditText joinCode1;
    public final EditText joinCode2;
    public final EditText joinCode3;
    public final EditText joinCode4;
    public final EditText joinCode5;
    public final EditText joinCode6;
    public final TextView minBtn;
    public final TextView joinNumberText;
    public final TextView joinError;
    public final TextView joinDescription;
    public final TextView joinAlert;

    @Bindable
    protected MainVM mVmMain;
    @Bindable
    protected JoinSheet mSheet;
    @Bindable
    protected LoginVM mVmLogin;

    protected LayoutJoinStep2Binding(Object _bindingComponent, View _root, TextView joinTimer,
            EditText joinCode1, EditText joinCode2, EditText joinCode3, EditText joinCode4,
            EditText joinCode5, EditText joinCode6, TextView minBtn, TextView joinNumberText,
            TextView joinError, TextView joinDescription, TextView joinAlert) {
        // Two observed-field slots are reserved for the subclass's registrations.
        super(_bindingComponent, _root, 2);
        this.joinTimer = joinTimer;
        this.joinCode1 = joinCode1;
        this.joinCode2 = joinCode2;
        this.joinCode3 = joinCode3;
        this.joinCode4 = joinCode4;
        this.joinCode5 = joinCode5;
        this.joinCode6 = joinCode6;
        this.minBtn = minBtn;
        this.joinNumberText = joinNumberText;
        this.joinError = joinError;
        this.joinDescription = joinDescription;
        this.joinAlert = joinAlert;
    }

    /**
     * Until a setter runs, the matching getter returns null.
     */
    public abstract void setVmMain(MainVM vmMain);

    public MainVM getVmMain() { return mVmMain; }

    public abstract void setSheet(JoinSheet sheet);

    public JoinSheet getSheet() { return mSheet; }

    public abstract void setVmLogin(LoginVM vmLogin);

    public LoginVM getVmLogin() { return mVmLogin; }
}
