/*
 * Declares the views of the third join step layout along with three bindable variables. The views
 * are six text inputs with their layouts, three checkboxes, a progress submit button, hint and
 * message text views, a container, and a referral view with its own text field. The constructor
 * assigns every view field exactly once. A concrete subclass supplies the views and implements the
 * setters, and the getters return the last stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class LayoutJoinStep3Binding extends ViewDataBinding {
    public final TextInputEditText firstInput;

    public final TextInputLayout firstInputLayout;

    public final TextView hintText;

    public final TextInputEditText fifthInput;

    public final TextInputLayout fifthInputLayout;

    public final TextInputEditText fourthInput;

    public final TextInputLayout fourthInputLayout;

    public final ProgressBtn submitButton;

    public final TextInputEditText secondInput;

    public final TextInputLayout secondInputLayout;

    public final TextInputEditText thirdInput;

    public final TextInputLayout thirdInputLayout;

    public final TextInputEditText sixthInput;

    public final TextView messageText;

    public final TextInputLayout sixthInputLayout;

    public final MaterialCheckBox firstCheckBox;

    public final MaterialCheckBox secondCheckBox;

    public final MaterialCheckBox thirdCheckBox;

    public final ConstraintLayout container;

    public final View referralView;

    public final EditText referrerInput;

    /**
     * Protected so subclass setters can store into these fields; the getters below read them
     * directly.
     */
    @Bindable
    protected MainVM mVmMain;

    @Bindable
    protected JoinSheet mSheet;

    @Bindable
    protected LoginVM mVmLogin;

    /**
     * Arguments are positional and ordered differently from the field declarations. Six are
     * TextInputEditText and six are TextInputLayout, so swapping two of the same type compiles yet
     * binds the wrong view; hintText, for example, is the eighth view argument, right after
     * thirdInputLayout.
     */
    public LayoutJoinStep3Binding(Object _bindingComponent, View _root,
            TextInputEditText firstInput, TextInputLayout firstInputLayout, ProgressBtn submitButton,
            TextInputEditText secondInput, TextInputLayout secondInputLayout, TextInputEditText thirdInput,
            TextInputLayout thirdInputLayout, TextView hintText, TextInputEditText fourthInput,
            TextInputLayout fourthInputLayout, TextInputEditText fifthInput, TextInputLayout fifthInputLayout,
            TextInputEditText sixthInput, ConstraintLayout container,
            TextInputLayout sixthInputLayout, TextView messageText,
            MaterialCheckBox firstCheckBox,
            MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, View referralView,
            EditText referrerInput) {
        // Reserves two observable slots for the subclass's change tracking.
        super(_bindingComponent, _root, 2);
        this.firstInput = firstInput;
        // The assignment order differs from the parameter list, but no field depends on another,
        // so the order here has no effect.
        this.referralView = referralView;
        this.referrerInput = referrerInput;
        this.firstInputLayout = firstInputLayout;
        this.submitButton = submitButton;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.hintText = hintText;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.sixthInput = sixthInput;
        this.container = container;
        this.sixthInputLayout = sixthInputLayout;
        this.messageText = messageText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }

    public abstract void setVmMain(MainVM vmMain);

    public abstract void setSheet(JoinSheet sheet);

    public abstract void setVmLogin(LoginVM vmLogin);

    /**
     * Each getter returns null until the matching setter has stored a value.
     */
    public MainVM getVmMain() { return mVmMain; }
    public JoinSheet getSheet() { return mSheet; }
    public LoginVM getVmLogin() { return mVmLogin; }
}
