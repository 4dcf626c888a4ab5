/*
 * Declares the button and content view of the rider-map dialog layout together with its bindable
 * preferences, dialog and view model. The setters are left abstract for a subclass, and the
 * getters return the last stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.dialog.RiderMapDialog;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class DialogRiderMapBinding extends ViewDataBinding {

    public final AppCompatButton buttonConfirm;

    /**
     * Typed as a plain View, so callers must cast it before using anything beyond View methods.
     */
    public final View contentView;

    @Bindable
    protected PrefRepo mPrefRepo;

    @Bindable
    protected RiderMapDialog mDialog;

    @Bindable
    protected MainVM mVmMain;

    public DialogRiderMapBinding(Object _bindingComponent, View _root, AppCompatButton buttonConfirm, View contentView) {
        // The 1 passed to the base constructor is the number of observable local fields this
        // binding tracks for change notifications.
        super(_bindingComponent, _root, 1);
        this.buttonConfirm = buttonConfirm;
        this.contentView = contentView;
    }

    public abstract void setPrefRepo(@Nullable PrefRepo PrefRepo);

    public abstract void setDialog(@Nullable RiderMapDialog Dialog);

    public abstract void setVmMain(@Nullable MainVM VmMain);

    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public RiderMapDialog getDialog() { return mDialog; }
    public MainVM getVmMain() { return mVmMain; }
}
