/*
 * Binds a layout with a title, three text-input layouts and an input field. mapBindings finds the
 * views once, and the title and hints are set on the first full pass. The third input layout is
 * shown or hidden from the settings view model's model-code list. Setters and field-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views whose bits are set. Of the
 * four variables, only the settings view model is registered for change events and drives a view.
 */
package com.welmelix.sul.databinding;

import android.text.Html;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.R;

public class LayoutJoinStep4BindingImpl extends LayoutJoinStep4Binding {

    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, 6 to
     * 16. Slot 0 is the root and slots 1 to 5 are the views the constructor clears tags on, so
     * mapBindings fills 17 slots in total.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.join_icon, 6);
        sViewsWithIds.put(R.id.join_info, 7);
        sViewsWithIds.put(R.id.join_type_wrap, 8);
        sViewsWithIds.put(R.id.join_type_manu, 9);
        sViewsWithIds.put(R.id.join_brand_manu, 10);
        sViewsWithIds.put(R.id.join_btn, 11);
        sViewsWithIds.put(R.id.sheet_card, 12);
        sViewsWithIds.put(R.id.img, 13);
        sViewsWithIds.put(R.id.code_wrap, 14);
        sViewsWithIds.put(R.id.close_image, 15);
        sViewsWithIds.put(R.id.info, 16);
    }
    // Bits of the bindings that still have to be executed; 0x20 requests a full rebind
    public long mDirtyFlags = -1L;

    public LayoutJoinStep4BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 17 is one more than the highest slot index, 16, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    /**
     * bindings holds the views by slot; each cast must match the layout's view type, or the
     * constructor throws ClassCastException.
     */
    private LayoutJoinStep4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (AutoCompleteTextView) bindings[8]
            , (AutoCompleteTextView) bindings[9]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[2]
            , (AutoCompleteTextView) bindings[10]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views, so later tag lookups on
        // these views see null.
        this.inputField.setTag(null);
        this.joinBrandLayout.setTag(null);
        this.joinTypeLayout.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.title.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings sets the title, the hints
        // and the visibility.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them: 0x20 alone is enough, because both blocks of
     * executeBindings test masks that contain it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit remains from a setter, a field change or invalidateAll, until
     * executeBindings clears them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; an id not listed returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.JoinSheet) variable);
        }
        else if (97 == variableId) {
            setVmLogin((com.welmelix.sul.ui.vm.LoginVM) variable);
        }
        else if (100 == variableId) {
            setVmSettings((com.welmelix.sul.ui.vm.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * setVmMain, setSheet and setVmLogin only store the reference; they set no dirty bit and
     * request no rebind.
     */
    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        this.mVmMain = VmMain;
    }
    @Override
    public final void setSheet(@Nullable com.welmelix.sul.ui.sheet.JoinSheet Sheet) {
        this.mSheet = Sheet;
    }
    @Override
    public final void setVmLogin(@Nullable com.welmelix.sul.ui.vm.LoginVM VmLogin) {
        this.mVmLogin = VmLogin;
    }
    /**
     * Registers the view model in local field slot 2 so its changes reach onFieldChange, marks
     * 0x4, notifies listeners of id 100 and schedules a rebind; null goes through the same steps.
     */
    @Override
    public final void setVmSettings(@Nullable com.welmelix.sul.ui.vm.SettingsVM VmSettings) {
        updateRegistration(2, VmSettings);
        this.mVmSettings = VmSettings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot; setVmSettings registers slot 2. Returning true asks
     * the framework for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
            case 1 :
                return onChangeVmLogin((com.welmelix.sul.ui.vm.LoginVM) object, fieldId);
            case 2 :
                return onChangeVmSettings((com.welmelix.sul.ui.vm.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLogin(com.welmelix.sul.ui.vm.LoginVM VmLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of the whole object (field id 0) sets 0x4 and a change of property 92 sets 0x10;
     * both fall inside the 0x34 mask, so either one recomputes the layout's visibility. Other ids
     * return false.
     */
    private boolean onChangeVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a change arriving during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmSettingsVehicleModelCodeNameListIsEmptyVfalseVGONEVVISIBLE = 0;
        com.welmelix.sul.ui.vm.SettingsVM vmSettings = mVmSettings;
        boolean vmSettingsVehicleModelCodeNameListIsEmpty = false;
        java.util.ArrayList<java.lang.String> vmSettingsVehicleModelCodeNameList = null;

        // 0x34 is 0x4, 0x10 and 0x20 together. Example: after setVmSettings the flags are 0x4, and
        // 0x4 & 0x34 = 0x4, so this block runs while the 0x20 block below does not.
        if ((dirtyFlags & 0x34L) != 0) {

                // A null view model or a null list leaves isEmpty false, so the layout stays
                // VISIBLE; only a non-null empty list hides it.
                if (vmSettings != null) {
                    // read vmSettings.vehicleModelCodeNameList
                    vmSettingsVehicleModelCodeNameList = vmSettings.getVehicleModelCodeNameList();
                }

                if (vmSettingsVehicleModelCodeNameList != null) {
                    // read vmSettings.vehicleModelCodeNameList.isEmpty()
                    vmSettingsVehicleModelCodeNameListIsEmpty = vmSettingsVehicleModelCodeNameList.isEmpty();
                }
            // Records the branch taken in the local copy only: 0x80 for an empty list, 0x40
            // otherwise. mDirtyFlags is untouched.
            if((dirtyFlags & 0x34L) != 0) {
                if(vmSettingsVehicleModelCodeNameListIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read vmSettings.vehicleModelCodeNameList.isEmpty() ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxVmSettingsVehicleModelCodeNameListIsEmptyVfalseVGONEVVISIBLE = ((vmSettingsVehicleModelCodeNameListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full rebind sets 0x20, so these texts are written once per invalidateAll.
        // Html.fromHtml turns markup in the title and hint strings into styled text.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setText(this.title, Html.fromHtml(this.title.getResources().getString(R.string.join_step4_title)));
            MeasurementUtils.setHintFromResource(this.joinBrandLayout, R.string.join_brand_hint);
            MeasurementUtils.setHintFromResource(this.joinTypeLayout, R.string.join_type_hint);
            MeasurementUtils.setHintFromResource(this.thirdInputLayout, R.string.model_code_hint);
            this.inputField.setHint(Html.fromHtml(this.inputField.getResources().getString(R.string.enter_plate_number_hint)));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // GONE also frees the space the layout took. The value comes from the block above,
            // which is why both blocks test the same 0x34 mask.
            this.thirdInputLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmSettingsVehicleModelCodeNameListIsEmptyVfalseVGONEVVISIBLE);
        }
    }
}
