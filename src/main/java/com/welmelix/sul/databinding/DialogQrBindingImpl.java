/*
 * Binds the QR dialog layout to a MainVM and a QrDialog. setVmMain registers the view model in
 * observed slot 0. executeBindings then reads its qrUseFlow and vehicleFlow and registers them in
 * slots 1 and 2. From these it derives the use label, the visibility of the use-info row, the
 * plate badge background, the plate number and the vehicle icon. A change in any registered object
 * sets a dirty bit through onFieldChange, and clicks on the image and the two action layouts all
 * go to the dialog read at click time.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.repo.result.UseTokenResult;
import com.welmelix.sul.ui.dialog.QrDialog;
import com.welmelix.sul.ui.vm.MainVM;

import kotlinx.coroutines.flow.StateFlow;

public class DialogQrBindingImpl extends DialogQrBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots 8 to 23. Slots 0 to 7 hold views found without an id, whose tags the
     * constructor clears, so mapBindings is asked for 24 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_qr_frameContainer, 8);
        sViewsWithIds.put(R.id.dialog_qr_detailLayout2, 9);
        sViewsWithIds.put(R.id.dialog_qr_detailText3, 10);
        sViewsWithIds.put(R.id.dialog_qr_detailLayout1, 11);
        sViewsWithIds.put(R.id.dialog_qr_qrImage, 12);
        sViewsWithIds.put(R.id.dialog_map_v00cd, 13);
        sViewsWithIds.put(R.id.dialog_qr_progressIndicator, 14);
        sViewsWithIds.put(R.id.dialog_qr_detailText1, 15);
        sViewsWithIds.put(R.id.dialog_qr_bodyLayout, 16);
        sViewsWithIds.put(R.id.dialog_qr_detailText2, 17);
        sViewsWithIds.put(R.id.dialog_qr_leftIcon, 18);
        sViewsWithIds.put(R.id.dialog_qr_rightIcon, 19);
        sViewsWithIds.put(R.id.dialog_qr_labelText, 20);
        sViewsWithIds.put(R.id.dialog_qr_topIcon, 21);
        sViewsWithIds.put(R.id.dialog_qr_bottomIcon, 22);
        sViewsWithIds.put(R.id.captionText, 23);
    }
    // views
    @NonNull
    public final AppCompatTextView mboundView1;
    /**
     * Row whose visibility follows whether a use is recorded for the current QR token.
     */
    @NonNull
    public final LinearLayoutCompat mboundView5;
    // listeners
    @Nullable
    public final OnClickListener mCallback6;
    /**
     * mCallback6, source id 2, serves firstActionLayout; this one, source id 3, serves
     * secondActionLayout.
     */
    @Nullable
    public final OnClickListener mCallback7;
    /**
     * Source id 1, attached to shapeImage.
     */
    @Nullable
    public final OnClickListener mCallback5;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All three source ids end in the same dialog.onClick, so the dialog must tell the clicked
        // view apart itself. A dialog that is null at click time drops the click.
        if (sourceId == 1) {
            // localize variables for thread safety
            QrDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = false;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {
                dialog.onClick(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            QrDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = false;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {
                dialog.onClick(callbackArg_0);
            }
        }
        else if (sourceId == 3) {
            // localize variables for thread safety
            QrDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = false;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {
                dialog.onClick(callbackArg_0);
            }
        }
    }

    public DialogQrBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private DialogQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13 becomes headerLayout and slots 6 and 7 become the two action layouts. Each cast
        // must line up with the parameter at the same position in DialogQrBinding's constructor.
        super(bindingComponent, root
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[13]
            , (CircularProgressIndicator) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[7]
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[17]
            , (ConstraintLayout) bindings[16]
            , (ShapeableImageView) bindings[2]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // mboundView1 shows the use label. It and mboundView5 are kept here because the base class
        // has no field for them.
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.firstActionLayout.setTag(null);
        this.secondActionLayout.setTag(null);
        this.plateBadge.setTag(null);
        this.shapeImage.setTag(null);
        this.plateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20. After this assignment the
                // next pass therefore recomputes and rebinds everything, including the click
                // listeners.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Variable ids map as 98 to the view model, 30 to the dialog and 66 to the preference
        // repository; any other id returns false.
        if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (30 == variableId) {
            setDialog((com.welmelix.sul.ui.dialog.QrDialog) variable);
        }
        else if (66 == variableId) {
            setPrefRepo((com.welmelix.sul.repo.pack.PrefRepo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDialog(@Nullable com.welmelix.sul.ui.dialog.QrDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x10 is in none of the masks tested by executeBindings, so setting the dialog
            // rewrites no view. Clicks still reach the new dialog because they read mDialog when
            // they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public final void setPrefRepo(@Nullable com.welmelix.sul.repo.pack.PrefRepo PrefRepo) {
        // Only stores the repository: no dirty bit is set and no rebind is requested.
        this.mPrefRepo = PrefRepo;
    }
    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Registering in slot 0 replaces any earlier view model there, so property changes on the
        // new one reach onFieldChange as local field 0.
        updateRegistration(0, VmMain);
        this.mVmMain = VmMain;
        synchronized(this) {
            // Bit 0x1 is part of all three data masks, so a new view model causes both flows to be
            // read again and re-registered.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 comes from setVmMain, and 1 and 2 come from
        // executeBindings for the QR-use and vehicle flows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
            case 1 :
                return onChangeVmMainQrUseFlow((StateFlow<?>) object, fieldId);
            case 2 :
                return onChangeVmMainVehicleFlow((StateFlow<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMain, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMainQrUseFlow(StateFlow<?> VmMainQrUseFlow, int fieldId) {
        // Only field id 0 counts as a change here. Bit 0x2 makes the next pass refresh just the
        // use label, the row visibility and the badge.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMainVehicleFlow(StateFlow<?> VmMainVehicleFlow, int fieldId) {
        // Bit 0x4 makes the next pass refresh just the plate text and its icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that lands while binding
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading mVmMain once keeps the whole pass on one view model even if setVmMain runs
        // meanwhile.
        final com.welmelix.sul.ui.vm.MainVM vmMain = mVmMain;

        String useText = null;
        Drawable badgeBackground;
        int useInfoVisibility;
        String vmMainVehicleFlowDataVehicleNum;
        Drawable vehicleTypeIcon;

        // 0x27 combines the full-invalidation bit 0x20, the view-model bit 0x1 and the two flow
        // bits 0x2 and 0x4. If none of them is set, every derived value keeps a default that no
        // apply step below writes.
        if ((dirtyFlags & 0x27L) != 0) {
            // 0x23 covers full invalidation, the view model and the QR-use flow, so a vehicle-only
            // change (0x4) skips this block.
            long qrUseDirtyFlags = dirtyFlags & 0x23L;
            if (qrUseDirtyFlags != 0) {
                StateFlow<UseTokenResult> vmMainQrUseFlow = null;
                if (vmMain != null) {
                    vmMainQrUseFlow = vmMain.qrUseFlow;
                }
                // Registering again on every pass follows a replaced flow object and keeps its
                // later emissions arriving as local field 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmMainQrUseFlow);

                UseTokenResult vmMainQrUseData = null;
                if (vmMainQrUseFlow != null) {
                    vmMainQrUseData = vmMainQrUseFlow.getValue();
                }
                // true when the current token has no use recorded
                boolean useMissing = (vmMainQrUseData != null ? vmMainQrUseData.getUse() : null) == null;

                if (qrUseDirtyFlags != 0) {
                    dirtyFlags |= useMissing ? 0x2a00L : 0x1500L;
                }
                // Worked case: no view model, a null flow value, or a value whose getUse() is null
                // all give useMissing true. That hides the row and picks the idle badge and the
                // no-use-yet string. Any non-null use shows the row with the in-use badge and
                // string.
                useInfoVisibility = useMissing ? View.GONE : View.VISIBLE;
                badgeBackground = AppCompatResources.getDrawable(plateBadge.getContext(), useMissing ? R.drawable.bg_plate_badge_idle : R.drawable.bg_plate_badge_in_use);
                useText = mboundView1.getResources().getString(useMissing ? R.string.qr_no_use_yet : R.string.qr_in_use);
            }
            else {
                // These defaults are never applied, because the setters below run under the same
                // 0x23 mask that was just found clear.
                badgeBackground = null;
                useInfoVisibility = 0;
            }

            // 0x25 covers full invalidation, the view model and the vehicle flow, so a QR-use-only
            // change leaves the plate untouched.
            long vehicleDirtyFlags = dirtyFlags & 0x25L;
            if (vehicleDirtyFlags != 0) {
                StateFlow<Vehicle> vmMainVehicleFlow = null;
                if (vmMain != null) {
                    vmMainVehicleFlow = vmMain.vehicleFlow;
                }
                // Slot 2 tracks the vehicle flow in the same way slot 1 tracks the QR-use flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmMainVehicleFlow);

                Vehicle vmMainVehicleFlowData = null;
                if (vmMainVehicleFlow != null) {
                    vmMainVehicleFlowData = vmMainVehicleFlow.getValue();
                }
                String vmMainVehicleFlowDataVehicleType = null;
                if (vmMainVehicleFlowData != null) {
                    vmMainVehicleFlowDataVehicleType = vmMainVehicleFlowData.getVehicleType();
                    vmMainVehicleFlowDataVehicleNum = vmMainVehicleFlowData.getVehicleNum();
                }
                else {
                    // With no vehicle, the plate text is bound to null on the next apply.
                    vmMainVehicleFlowDataVehicleNum = null;
                }
                // Only an exact, case-sensitive match of "MOTORCYCLE" selects the motorcycle icon.
                // A null vehicle, a null type or any other string falls back to the car icon.
                boolean vmMainVehicleFlowDataVehicleTypeEqualsMOTORCYCLE = false;
                if (vmMainVehicleFlowDataVehicleType != null) {
                    vmMainVehicleFlowDataVehicleTypeEqualsMOTORCYCLE = vmMainVehicleFlowDataVehicleType.equals("MOTORCYCLE");
                }
                if (vehicleDirtyFlags != 0) {
                    dirtyFlags |= vmMainVehicleFlowDataVehicleTypeEqualsMOTORCYCLE ? 0x80L : 0x40L;
                }
                vehicleTypeIcon = AppCompatResources.getDrawable(plateText.getContext(),
                        vmMainVehicleFlowDataVehicleTypeEqualsMOTORCYCLE ? R.drawable.ic_vehicle_motorcycle : R.drawable.ic_vehicle_car);
            }
            else {
                vehicleTypeIcon = null;
                vmMainVehicleFlowDataVehicleNum = null;
            }
        }
        else {
            vehicleTypeIcon = null;
            vmMainVehicleFlowDataVehicleNum = null;
            badgeBackground = null;
            useInfoVisibility = 0;
        }

        // Each apply block uses the same mask as the block that computed its values, so a view is
        // written only when its inputs were just refreshed.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, useText);
            this.mboundView5.setVisibility(useInfoVisibility);
            ViewBindingAdapter.setBackground(this.plateBadge, badgeBackground);
        }
        // Only a full invalidation sets 0x20, so the listeners are attached on the first bind and
        // after invalidateAll, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {
            // The two action layouts are passed to KBindingKt.setDebounceListener, while the image
            // gets a plain click listener.
            KBindingKt.setDebounceListener(this.firstActionLayout, this.mCallback6);
            KBindingKt.setDebounceListener(this.secondActionLayout, this.mCallback7);
            this.shapeImage.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The icon and the text come from the same vehicle snapshot read earlier in this pass.
            TextViewBindingAdapter.setDrawableStart(this.plateText, vehicleTypeIcon);
            TextViewBindingAdapter.setText(this.plateText, vmMainVehicleFlowDataVehicleNum);
        }
    }
}
