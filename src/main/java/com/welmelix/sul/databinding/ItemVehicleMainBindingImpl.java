/*
 * Binds a Vehicle to a main-list row and shows a marker image only when the row's vehicle is the
 * one MainVM.vehicleFlow currently holds. setItem and setVmMain set dirty bits and schedule a
 * rebind, and setVmMain also observes the MainVM in slot 0. Each binding pass re-registers slot 2
 * on the view model's vehicleFlow, so a new flow value marks bit 0x4 and triggers another pass.
 * executeBindings writes the number and icon when the item changes and recomputes the marker when
 * the item, MainVM or flow changes.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBindingKtx;

import com.welmelix.sul.BR;

import kotlinx.coroutines.flow.StateFlow;

public class ItemVehicleMainBindingImpl extends ItemVehicleMainBinding  {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ItemVehicleMainBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No view-id table is passed; all four slots, 0 to 3, are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemVehicleMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is vehicleText, slot 2 vehicleIcon and slot 0 the container layout; slot 1 is the
        // marker image kept as mboundView1.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.vehicleText.setTag(null);
        this.vehicleIcon.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidateAll bit; it lies inside both masks executeBindings tests,
                // 0x28 and 0x2d, so the first pass writes every view.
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
        // Ids 49 and 98 go through setItem and setVmMain for their dirty bits; ids 38 and 94 only
        // store the listener and the HistoryVM, with no rebind; any other id returns false.
        if (49 == variableId) {
            setItem((com.welmelix.sul.repo.data.Vehicle) variable);
        }
        else if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (38 == variableId) {
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
        }
        else if (94 == variableId) {
            this.mVm = (com.welmelix.sul.ui.vm.HistoryVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable com.welmelix.sul.repo.data.Vehicle Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Points observed slot 0 at the new MainVM, or at none when it is null, so a later BR._all
        // change on it reaches onFieldChange case 0 and sets bit 0x1.
        updateRegistration(0, VmMain);
        this.mVmMain = VmMain;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit: 0 (MainVM) to 0x1, 1 (HistoryVM) to 0x2, 2 (vehicleFlow)
        // to 0x4; only BR._all changes count, and returning true lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 : {
                com.welmelix.sul.ui.vm.MainVM vmMain = (com.welmelix.sul.ui.vm.MainVM) object;
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                com.welmelix.sul.ui.vm.HistoryVM vm = (com.welmelix.sul.ui.vm.HistoryVM) object;
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                StateFlow vmMainVehicleFlow = (StateFlow) object;
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmelix.sul.repo.data.Vehicle item = mItem;
        com.welmelix.sul.ui.vm.MainVM vmMain = mVmMain;
        java.lang.String kaddrbinditemVehicleNum = null;
        int visibleVmMainVisibleVmVisibleGone = 0;
        java.lang.String vmMainVehicleFlow1UcId = null;
        boolean javaLangObjectEqualsVmMainVehicleFlow1UcIdKaddrbinditemUcId = false;
        android.graphics.drawable.Drawable vehicleIconDrawable = null;
        java.lang.String kaddrbinditemVehicleType = null;
        java.lang.String kaddrbinditemUcId = null;
        StateFlow vmMainVehicleFlow = null;
        com.welmelix.sul.repo.data.Vehicle vmMainVehicleFlowValue = null;
        boolean itemVehicleTypeEqualsMOTORCYCLE = false;

        // 0x2d joins the MainVM, vehicleFlow, item and invalidateAll bits; any of them can change
        // the marker, because the marker compares the item with the flow value.
        if ((dirtyFlags & 0x2dL) != 0) {
            // 0x28 is only the item and invalidateAll bits, so a flow or MainVM change skips the
            // text and icon work.
            if ((dirtyFlags & 0x28L) != 0) {
                    if (item != null) {
                        // read item.vehicleNum
                        kaddrbinditemVehicleNum = item.getVehicleNum();
                        // read item.vehicleType
                        kaddrbinditemVehicleType = item.getVehicleType();
                    }

                    // read item.vehicleType.equals("MOTORCYCLE")
                    itemVehicleTypeEqualsMOTORCYCLE = (kaddrbinditemVehicleType) != (null) ? kaddrbinditemVehicleType.equals("MOTORCYCLE") : false;
                // Worked case: vehicleType "MOTORCYCLE" gives ic_vehicle_motorcycle; "motorcycle",
                // any other text, or a null item or type gives ic_vehicle_car, since equals is
                // case-sensitive and a null type counts as false.
                if((dirtyFlags & 0x28L) != 0) {
                    if(itemVehicleTypeEqualsMOTORCYCLE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // icon picked by vehicle type
                    vehicleIconDrawable = AppCompatResources.getDrawable(this.vehicleIcon.getContext(), itemVehicleTypeEqualsMOTORCYCLE ? R.drawable.ic_vehicle_motorcycle : R.drawable.ic_vehicle_car);
            }
            // ucId is read outside the 0x28 block because a flow change alone still needs the
            // item's id for the comparison.
            if (item != null) {
                // read item.ucId
                kaddrbinditemUcId = item.getUcId();
            }

            if (vmMain != null) {
                vmMainVehicleFlow = vmMain.vehicleFlow;
            }
            // Runs on every pass inside the 0x2d mask, moving slot 2 to whichever flow the MainVM
            // holds now, or to none when vmMain is null, so that a later emission sets bit 0x4.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmMainVehicleFlow);

            // The flow's value is read at bind time; a null flow or a null value leaves the
            // comparison id null.
            if (vmMainVehicleFlow != null) {
                vmMainVehicleFlowValue = (com.welmelix.sul.repo.data.Vehicle) vmMainVehicleFlow.getValue();
            }
                // Worked case: item.ucId "A" with flow value ucId "A" gives true and View.VISIBLE;
                // "A" against "B" or a null flow value gives false; a null item.ucId gives false
                // even when the flow id is also null.
                if (vmMainVehicleFlowValue != null) {
                    // read vmMain.vehicleFlow.value.ucId
                    vmMainVehicleFlow1UcId = vmMainVehicleFlowValue.getUcId();
                }

                // read item.ucId != null ? item.ucId.equals(vmMain.vehicleFlow.value.ucId) : false
                javaLangObjectEqualsVmMainVehicleFlow1UcIdKaddrbinditemUcId = (kaddrbinditemUcId) != (null) ? (kaddrbinditemUcId.equals(vmMainVehicleFlow1UcId)) : false;
            if ((dirtyFlags & 0x2dL) != 0) {
                if (javaLangObjectEqualsVmMainVehicleFlow1UcIdKaddrbinditemUcId) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // View.VISIBLE when the item is the flow's current vehicle, View.GONE otherwise
                visibleVmMainVisibleVmVisibleGone = ((javaLangObjectEqualsVmMainVehicleFlow1UcIdKaddrbinditemUcId) ? (0x0) : (0x8));
        }
        // Text and icon are written only on an item change or full invalidation; a null item
        // writes a null number and the car icon.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleText, kaddrbinditemVehicleNum);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vehicleIcon, vehicleIconDrawable);
        }
        // Written on any of the 0x2d bits; with no item or no MainVM the comparison is false, so
        // the marker ends up GONE.
        if ((dirtyFlags & 0x2dL) != 0) {
            this.mboundView1.setVisibility(visibleVmMainVisibleVmVisibleGone);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmMain
        flag 1 (0x2L): vm
        flag 2 (0x4L): vmMain.vehicleFlow
        flag 3 (0x8L): item
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): item.vehicleType is not "MOTORCYCLE"
        flag 7 (0x80L): item.vehicleType is "MOTORCYCLE"
        flag 8 (0x100L): item.ucId differs from vmMain.vehicleFlow.value.ucId
        flag 9 (0x200L): item.ucId equals vmMain.vehicleFlow.value.ucId
    flag mapping end*/
}
