/*
 * Abstract data binding base for the payment sheet. It holds fifteen views, among them the pay
 * button, the amount, the start and end times, the duration, the shop name, the status area, the
 * vehicle number and type, and a loading container. It also holds two bindable variables: the main
 * view model and the pay sheet. The setters are abstract, so the subclass decides what each
 * variable changes.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.PaySheet;
import com.welmelix.sul.ui.vm.MainVM;

public abstract class SheetPayBinding extends ViewDataBinding {
    /**
     * btnPay is the app's ProgressBtn view rather than a plain button.
     */
    public final ProgressBtn btnPay;
    public final TextView tvAmount;
    public final View viewStatusBar;
    public final ConstraintLayout ivEpay;
    public final ConstraintLayout ivMomo;
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    public final TextView tvDuration;
    public final TextView shopNameText;
    public final TextView tvStatus;
    public final ImageView ivStatus;
    public final ConstraintLayout layoutStatus;
    public final TextView vehicleNumText;
    public final TextView vehicleTypeText;
    public final ConstraintLayout loadingView;

    @Bindable
    protected MainVM mVm;
    @Bindable
    protected PaySheet mSheet;

    protected SheetPayBinding(Object _bindingComponent, View _root, ProgressBtn btnPay,
            TextView tvAmount, View viewStatusBar, ConstraintLayout ivEpay, ConstraintLayout ivMomo,
            TextView tvStartTime, TextView tvEndTime, TextView tvDuration, TextView shopNameText,
            TextView tvStatus, ImageView ivStatus, ConstraintLayout layoutStatus,
            TextView vehicleNumText, TextView vehicleTypeText, ConstraintLayout loadingView) {
        // Three observed-field slots are reserved for the subclass's registrations.
        super(_bindingComponent, _root, 3);
        this.btnPay = btnPay;
        this.tvAmount = tvAmount;
        this.viewStatusBar = viewStatusBar;
        this.ivEpay = ivEpay;
        this.ivMomo = ivMomo;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvDuration = tvDuration;
        this.shopNameText = shopNameText;
        this.tvStatus = tvStatus;
        this.ivStatus = ivStatus;
        this.layoutStatus = layoutStatus;
        this.vehicleNumText = vehicleNumText;
        this.vehicleTypeText = vehicleTypeText;
        this.loadingView = loadingView;
    }

    /**
     * The getters read back the fields a setter stored, and return null before the first call.
     */
    public abstract void setVm(MainVM vm);

    public MainVM getVm() { return mVm; }

    public abstract void setSheet(PaySheet sheet);

    public PaySheet getSheet() { return mSheet; }
}
