/*
 * Exposes the two text inputs, their layouts and the two buttons of the vehicle-input dialog, plus
 * bindable isBrand, dialog and view-model slots. A subclass implements the setters, and the
 * getters return the stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.ui.dialog.VehicleInputDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogVehicleInputBinding extends ViewDataBinding {

    public final TextInputEditText firstInput;

    public final TextInputLayout firstInputLayout;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    /**
     * Boxed Boolean, so it can be null; the implementing binding treats null as false when
     * choosing the first layout's visibility.
     */
    @Bindable
    protected Boolean mIsBrand;

    public final TextInputEditText secondInput;

    public final TextInputLayout secondInputLayout;

    @Bindable
    protected VehicleInputDialog mDialog;

    @Bindable
    protected MainVM mVmMain;

    /**
     * Parameter names differ from field names. okButton becomes firstButton, cancelButton becomes
     * secondButton, and secondText and secondTextLayout become secondInput and secondInputLayout,
     * so argument position, not name, decides where each view lands. The 1 is the count of tracked
     * observable local fields.
     */
    public DialogVehicleInputBinding(Object _bindingComponent, View _root,
                                     TextInputEditText firstInput, TextInputLayout firstInputLayout,
                                     AppCompatButton okButton, AppCompatButton cancelButton,
                                     TextInputEditText secondText, TextInputLayout secondTextLayout) {
        super(_bindingComponent, _root, 1);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.firstButton = okButton;
        this.secondButton = cancelButton;
        this.secondInput = secondText;
        this.secondInputLayout = secondTextLayout;
    }

    public abstract void setIsBrand(@Nullable Boolean IsBrand);

    public abstract void setDialog(@Nullable VehicleInputDialog Dialog);

    public abstract void setVmMain(@Nullable MainVM VmMain);

    public Boolean getIsBrand() { return mIsBrand; }
    public VehicleInputDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
