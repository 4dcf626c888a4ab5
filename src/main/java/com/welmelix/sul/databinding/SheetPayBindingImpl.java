/*
 * Binds a pay sheet layout to a MainVM and a PaySheet. It shows the shop name taken from the VM's
 * qrUseFlow and the vehicle number and type taken from its vehicleFlow, and it routes clicks on
 * btnPay, ivEpay and ivMomo to the sheet. Setters and change callbacks only record bits in
 * mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose inputs changed. The VM is observed at local field 0 and
 * its two StateFlows at 1 and 2, which is how onFieldChange tells the sources apart.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.R;
import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.repo.data.Use;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.repo.result.UseTokenResult;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Implements the generated OnClickListener.Listener so that all three click callbacks, each tagged
 * with a source id, come back through _internalCallbackOnClick.
 */
public class SheetPayBindingImpl extends SheetPayBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression. mapBindings places each one at the
        // array index given here, so these numbers must match the indexes read in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_title, 7);
        sViewsWithIds.put(R.id.shop_image, 8);
        sViewsWithIds.put(R.id.shop_image_bg, 9);
        sViewsWithIds.put(R.id.motorcycle_icon, 10);
        sViewsWithIds.put(R.id.passenger_icon, 11);
        sViewsWithIds.put(R.id.info_root, 12);
        sViewsWithIds.put(R.id.info_card, 13);
        sViewsWithIds.put(R.id.square_plate, 14);
        sViewsWithIds.put(R.id.plate_type, 15);
        sViewsWithIds.put(R.id.plate_region, 16);
        sViewsWithIds.put(R.id.plate_letter, 17);
        sViewsWithIds.put(R.id.plate_number, 18);
        sViewsWithIds.put(R.id.roundway_plate, 19);
        sViewsWithIds.put(R.id.plate_number_new, 20);
        sViewsWithIds.put(R.id.fuel_area, 21);
        sViewsWithIds.put(R.id.fuel_title, 22);
        sViewsWithIds.put(R.id.confirm_button, 23);
    }

    public SheetPayBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 24 is the size of the bindings array: the id-only views above fill indexes 7 to 23, and
        // the root plus the six views whose tags the private constructor clears fill the indexes
        // below that.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private SheetPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. A wrong index would hand a
        // view to the wrong field or fail the cast at runtime.
        super(bindingComponent, root
            , (com.welmelix.sul.ui.custom.ProgressBtn) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            );
        // Clears the tags that mapBindings used to locate the bound views; setRootTag then marks
        // the root as belonging to this binding.
        this.btnPay.setTag(null);
        this.ivEpay.setTag(null);
        this.ivMomo.setTag(null);
        this.shopNameText.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.vehicleNumText.setTag(null);
        this.vehicleTypeText.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId later passed to _internalCallbackOnClick: 3 is
        // btnPay, 2 is ivEpay and 1 is ivMomo.
        mCallback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        // invalidateAll runs last, after the callbacks exist, because the first executeBindings
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is cast without a check, so passing an object of the wrong type for id 94 or
        // 75 throws ClassCastException.
        boolean variableSet = true;
        // 94 is the id setVm reports and 75 is the id setSheet reports. Any other id returns
        // false, so the caller learns the variable is not in this layout.
        if (94 == variableId) {
            setVm((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.PaySheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVm(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Registers the new VM at local field 0 and drops the listener on the previous one, so
        // later notifications from it reach onFieldChange case 0. Bit 0x1 lies in both 0x13 and
        // 0x15, so a new VM recomputes the shop name and the vehicle texts.
        updateRegistration(0, VmMain);
        this.mVm = VmMain;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public final void setSheet(@Nullable com.welmelix.sul.ui.sheet.PaySheet Sheet) {
        // Sets 0x8, which no mask in executeBindings includes (0x17, 0x13, 0x15 and 0x10 all AND
        // with it to 0). Nothing on screen depends on the sheet, because the click callbacks read
        // mSheet only when a click happens.
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot its source was registered at: slot 0 comes from
        // setVm, and slots 1 and 2 come from the StateFlow registrations in executeBindings. The
        // return value tells the framework whether to schedule a rebind, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
            case 1 :
                return onChangeVmMainQrUseFlow((kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.result.UseTokenResult>) object, fieldId);
            case 2 :
                return onChangeVmMainVehicleFlow((kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.data.Vehicle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMain, int fieldId) {
        // Only a whole-object change (BR._all) marks the VM dirty; a notification for any single
        // property id is ignored and returns false.
        if (fieldId == com.welmelix.sul.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMainQrUseFlow(kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.result.UseTokenResult> VmMainQrUseFlow, int fieldId) {
        // A new value from qrUseFlow sets 0x2, which falls only in the 0x13 mask, so only the shop
        // name is rebound.
        if (fieldId == com.welmelix.sul.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMainVehicleFlow(kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.data.Vehicle> VmMainVehicleFlow, int fieldId) {
        // Sets 0x4, which falls in 0x15 only, so a new vehicle rebinds the number and type texts
        // and leaves the shop name alone.
        if (fieldId == com.welmelix.sul.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMainQrUseFlowUseShopShopName = null;
        java.lang.String vmMainVehicleFlowVehicleVehicleType = null;
        java.lang.String vmMainVehicleFlowVehicleVehicleNum = null;
        com.welmelix.sul.ui.vm.MainVM vmMain = mVm;
        java.lang.String vehicleTypeLabel = null;

        // 0x17 covers every bit that feeds a computed value: the VM, both flows and the initial
        // bit. When none of these is set, the strings stay null, but they are not written either,
        // because the setText blocks below test the narrower masks.
        if ((dirtyFlags & 0x17L) != 0) {

            // Runs when the VM, qrUseFlow or the initial bit changed. For example, flags of 0x4
            // (vehicle only) give 0x4 & 0x13 = 0, so both this block and the shop name update are
            // skipped.
            if ((dirtyFlags & 0x13L) != 0) {
                StateFlow vmMainQrUseFlow = null;
                UseTokenResult vmMainQrUseFlowValue = null;
                Use vmMainQrUseFlowUse = null;
                Shop vmMainQrUseFlowUseShop = null;

                if (vmMain != null) {
                    vmMainQrUseFlow = vmMain.qrUseFlow;
                }
                // Re-registers slot 1 on every pass through this block, so after the VM is
                // replaced the binding follows the new VM's flow rather than the old one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmMainQrUseFlow);

                // Any link of value, use, shop and name may be null. The first null stops the
                // chain, and the shop name text is then set to null.
                if (vmMainQrUseFlow != null) {
                    vmMainQrUseFlowValue = (UseTokenResult) vmMainQrUseFlow.getValue();
                }
                if (vmMainQrUseFlowValue != null) {
                    vmMainQrUseFlowUse = vmMainQrUseFlowValue.getUse();
                }
                if (vmMainQrUseFlowUse != null) {
                    vmMainQrUseFlowUseShop = vmMainQrUseFlowUse.getShop();
                }
                if (vmMainQrUseFlowUseShop != null) {
                    vmMainQrUseFlowUseShopShopName = vmMainQrUseFlowUseShop.getShopName();
                }
            }
            // Runs when the VM, vehicleFlow or the initial bit changed, since 0x15 = 0x10 | 0x4 |
            // 0x1.
            if ((dirtyFlags & 0x15L) != 0) {
                StateFlow vmMainVehicleFlow = null;
                Vehicle vmMainVehicleFlowValue = null;

                if (vmMain != null) {
                    vmMainVehicleFlow = vmMain.vehicleFlow;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmMainVehicleFlow);

                if (vmMainVehicleFlow != null) {
                    vmMainVehicleFlowValue = (Vehicle) vmMainVehicleFlow.getValue();
                }
                if (vmMainVehicleFlowValue != null) {
                    vmMainVehicleFlowVehicleVehicleType = vmMainVehicleFlowValue.getVehicleType();
                    vmMainVehicleFlowVehicleVehicleNum = vmMainVehicleFlowValue.getVehicleNum();
                }

                // Comparing from the literal side keeps a null type, such as when the flow holds
                // no vehicle, from throwing; a null type counts as not a motorcycle. So
                // "MOTORCYCLE" gives the motorcycle label and sets 0x40 in the local copy, while
                // any other type or null gives the car label and sets 0x20.
                boolean isMotorcycle = "MOTORCYCLE".equals(vmMainVehicleFlowVehicleVehicleType);
                if(isMotorcycle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // The label comes from string resources through the view's own Resources, so what
                // is shown is a resource string and not the raw type value.
                vehicleTypeLabel = isMotorcycle ? this.vehicleTypeText.getResources().getString(R.string.motorcycle) : this.vehicleTypeText.getResources().getString(R.string.car);
            }
        }
        // The callbacks are final and never change, so they are attached only on construction or a
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnPay.setOnClickListener(mCallback3);
            this.ivEpay.setOnClickListener(mCallback2);
            this.ivMomo.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.shopNameText, vmMainQrUseFlowUseShopShopName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Both vehicle texts are written together, so a null vehicle clears the number and
            // shows the car label.
            TextViewBindingAdapter.setText(this.vehicleNumText, vmMainVehicleFlowVehicleVehicleNum);
            TextViewBindingAdapter.setText(this.vehicleTypeText, vehicleTypeLabel);
        }
    }
    /**
     * Created once in the constructor; the number each one carries is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback3;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback2;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids do the same thing: they pass the clicked view to the sheet's
        // onClick, which must tell the buttons apart by that view. When no sheet is set, the click
        // is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.PaySheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                // Reading mSheet once into a local means a setSheet(null) from another thread
                // between this check and the call cannot cause a NullPointerException.
                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {

                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.PaySheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {

                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welmelix.sul.ui.sheet.PaySheet sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {

                    sheet.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 vmMain, 0x2 vmMain.qrUseFlow, 0x4 vmMain.vehicleFlow, 0x8 sheet,
    // 0x10 initial binding, 0x20/0x40 vehicle type is not/is a motorcycle
    public long mDirtyFlags = 0xffffffffffffffffL;
}
