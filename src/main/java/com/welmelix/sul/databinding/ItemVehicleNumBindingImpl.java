/*
 * Binds one vehicle row. It holds an item Vehicle, a click listener (eventHolder) and a MainVM,
 * and records in a bit mask which of them changed. executeBindings then writes the number, the
 * type text, the theft badge, the photo and the selection state into the views. setVariable and
 * the change callbacks only set bits and request a rebind; executeBindings takes the mask under
 * the lock, clears it, and refreshes only the view groups whose bits are set. A row counts as
 * selected when the ucId of the vehicle in vm.vehicleFlow equals the row's ucId. Clicks on the
 * container, the number text and the badge pass through three numbered callbacks to
 * _internalCallbackOnClick.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import com.welmelix.sul.R;

public class ItemVehicleNumBindingImpl extends ItemVehicleNumBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps the progress indicator's view id to slot 11 of the 12-slot bindings array that
     * mapBindings fills; the private constructor passes that slot to the superclass first.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circularProgressIndicator, 11);
    }
    /**
     * View taken from slot 10 of the bindings array; its visibility follows the selection state
     * together with overlay.
     */
    public final android.view.View mboundView1;
    /**
     * Image from slot 5; it is visible only when the item has an empty vehicleFile1 and gone
     * otherwise.
     */
    public final android.widget.ImageView mboundView5;
    /**
     * Callback with source id 3, attached to badgeImage; _internalCallbackOnClick maps id 3 to the
     * theft type string.
     */
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback3;
    /**
     * Callback with source id 1, attached to container; the click is reported with card as the
     * clicked view.
     */
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;
    /**
     * Callback with source id 2, attached to numberText.
     */
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback2;

    /**
     * mapBindings walks root and fills a 12-slot array with the tagged views and the id-mapped
     * progress indicator, then hands it to the private constructor.
     */
    public ItemVehicleNumBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Receives the filled array: slot 0 is the root ConstraintLayout, and slots 1 to 11 become the
     * view fields.
     */
    private ItemVehicleNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
            , (android.view.View) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slots 10 and 5 are not passed to the superclass, so this class keeps them in its own
        // fields.
        this.mboundView1 = (android.view.View) bindings[10];
        // Clearing each tag removes the layout's binding marker once the view is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.overlay.setTag(null);
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.numberText.setTag(null);
        this.iconView.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        mCallback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind, which attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone forces a full rebind, because 0x10 is part of every mask that
                // executeBindings tests (0x17, 0x14 and 0x10).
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            // item
            this.mItem = (com.welmelix.sul.repo.data.Vehicle) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else if (38 == variableId) {
            // eventHolder
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
            synchronized(this) {
                // No mask in executeBindings includes 0x8; the listener is read only when a click
                // happens.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        }
        else if (94 == variableId) {
            // vm
            com.welmelix.sul.ui.vm.MainVM Vm = (com.welmelix.sul.ui.vm.MainVM) variable;
            // Registers vm as observed object 1, so a whole-object change on it reaches
            // onFieldChange with localFieldId 1.
            updateRegistration(1, Vm);
            this.mVm = Vm;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(94);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVehicleFlow((kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.data.Vehicle>) object, fieldId);
            case 1 :
                return onChangeVm((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVehicleFlow(kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.data.Vehicle> VmVehicleFlow, int fieldId) {
        // field id 0 stands for the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies inside mask 0x17, so a new flow value recomputes only the
                    // selection views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.welmelix.sul.ui.vm.MainVM Vm, int fieldId) {
        // Only a whole-object change counts. It sets 0x2, which is inside 0x17, so vm.vehicleFlow
        // is read again and registered again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Each field is read once, so the whole pass works on one consistent item and vm.
        com.welmelix.sul.repo.data.Vehicle item = mItem;
        com.welmelix.sul.ui.vm.MainVM vm = mVm;
        kotlinx.coroutines.flow.StateFlow<com.welmelix.sul.repo.data.Vehicle> vmVehicleFlow = null;
        java.lang.String vehicleVehicleNum = null;
        java.lang.String itemUcId = null;
        com.welmelix.sul.repo.data.Vehicle vmVehicleFlowGetValue = null;
        java.lang.String itemIsTheft = null;
        boolean itemIsTheftEqualsOne = false;
        boolean stringValueOfVehicleFlowGetValueUcId = false;
        java.lang.String vmVehicleFlowGetValueUcId = null;
        java.lang.String vehicleVehicleFile1 = null;
        int file1Visibility = 0;
        android.graphics.drawable.Drawable theftDrawable = null;
        boolean itemVehicleFile1Empty = false;
        java.lang.String itemVehicleType = null;
        boolean itemVehicleTypeEqualsCAR = false;
        android.graphics.drawable.Drawable checkDrawable = null;
        java.lang.String vehicleTypeText = null;
        int selectedVisibility = 0;

        // Mask 0x17 covers vehicleFlow, vm, item and the full-refresh bit; any of these requires
        // the selection state to be recomputed.
        if (((dirtyFlags & 0x17L) != 0)) {



            // Mask 0x14 covers only item and full refresh, so the texts, badge and photo are
            // recomputed only in those cases.
            if (((dirtyFlags & 0x14L) != 0)) {

                    // A null item leaves these strings null, and the false branches below apply:
                    // the normal badge, the slot-5 image shown, and the motorcycle string.
                    if (item != null) {
                        // read item.vehicleNum
                        vehicleVehicleNum = item.getVehicleNum();
                        // read item.isTheft
                        itemIsTheft = item.isTheft();
                        // read item.vehicleFile1
                        vehicleVehicleFile1 = item.getVehicleFile1();
                        // read item.vehicleType
                        itemVehicleType = item.getVehicleType();
                    }


                    // read item.isTheft.equals("1")
                    if (itemIsTheft != null) {
                        // Only the exact string "1" marks theft; "0", "true" or a null value all
                        // give the normal badge.
                        itemIsTheftEqualsOne = itemIsTheft.equals("1");
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(itemIsTheftEqualsOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Counts both null and a zero-length string as empty.
                    itemVehicleFile1Empty = android.text.TextUtils.isEmpty(vehicleVehicleFile1);
                if((dirtyFlags & 0x14L) != 0) {
                    if(itemVehicleFile1Empty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read item.vehicleType.equals("CAR")
                    if (itemVehicleType != null) {
                        // Only the exact, case-sensitive "CAR" selects the car string; "car",
                        // "Car" or null all show the motorcycle string.
                        itemVehicleTypeEqualsCAR = itemVehicleType.equals("CAR");
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(itemVehicleTypeEqualsCAR) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // The drawable is loaded through badgeImage's own context, so resources
                    // resolve with that view's theme.
                    theftDrawable = ((itemIsTheftEqualsOne) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.badge_vehicle_theft)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.badge_vehicle_normal)));

                    // read isEmpty(item.vehicleFile1) ? View.VISIBLE : View.GONE
                    file1Visibility = ((itemVehicleFile1Empty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    vehicleTypeText = ((itemVehicleTypeEqualsCAR) ? (subtitleText.getResources().getString(R.string.car)) : (subtitleText.getResources().getString(R.string.motorcycle)));
            }


                // ucId is read outside the 0x14 block because a change to vm or to the flow alone
                // must still compare it with the current selection.
                if (item != null) {
                    // read item.ucId
                    itemUcId = item.getUcId();
                }
                if (vm != null) {
                    // read vm.vehicleFlow
                    vmVehicleFlow = vm.vehicleFlow;
                }
                // Observing the flow as local field 0 makes onChangeVmVehicleFlow fire whenever
                // the flow emits; passing null when vm or its flow is null clears that
                // registration.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmVehicleFlow);
                if (vmVehicleFlow != null) {
                    // read vm.vehicleFlow.getValue()
                    vmVehicleFlowGetValue = vmVehicleFlow.getValue();
                }
                if (vmVehicleFlowGetValue != null) {
                    // read vm.vehicleFlow.getValue().ucId
                    vmVehicleFlowGetValueUcId = vmVehicleFlowGetValue.getUcId();
                }


                    // read vm.vehicleFlow.getValue().ucId.equals(item.ucId)
                    if (vmVehicleFlowGetValueUcId != null) {
                        // True only when the flow's vehicle has a non-null ucId equal to the
                        // row's. For example, flow ucId "A7" and item ucId "A7" give true; a null
                        // flow value or a null flow ucId leaves it false.
                        stringValueOfVehicleFlowGetValueUcId = vmVehicleFlowGetValueUcId.equals(itemUcId);
                    }
                if((dirtyFlags & 0x17L) != 0) {
                    if(stringValueOfVehicleFlowGetValueUcId) {
                            dirtyFlags |= 0x4400L;
                    }
                    else {
                            dirtyFlags |= 0x2200L;
                    }
                }


                    // the selected vehicle hides its overlays
                    if (stringValueOfVehicleFlowGetValueUcId) {
                            // When the row is not selected, the value keeps its initial 0, which
                            // equals View.VISIBLE.
                            selectedVisibility = android.view.View.GONE;
                    }
                    checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), ((stringValueOfVehicleFlowGetValueUcId) ? (R.drawable.ic_check_selected) : (R.drawable.ic_check_unselected)));
        }

            if ((dirtyFlags & 0x17L) != 0) {

            // Both overlay views share one visibility value, so they are always shown or hidden
            // together.
            this.mboundView1.setVisibility(selectedVisibility);
            this.overlay.setVisibility(selectedVisibility);
            // bindCardSize receives the selection result in both of its boolean arguments.
            com.welmelix.sul.binding.KBindingKt.bindCardSize(this.card, stringValueOfVehicleFlowGetValueUcId, stringValueOfVehicleFlowGetValueUcId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, checkDrawable);
        }
        // Only an item change or a full refresh rewrites these views, so a selection change alone
        // does not reload the photo.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView5.setVisibility(file1Visibility);
            // The image URL string and the progress indicator are passed together to
            // bindImageFromUrlVehicleLoading.
            com.welmelix.sul.binding.KBindingKt.bindImageFromUrlVehicleLoading(this.avatar, vehicleVehicleFile1, this.progress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, vehicleVehicleNum);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeImage, theftDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vehicleTypeText);
        }
        // Listeners are attached only on a full refresh, because the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(mCallback1);
            this.numberText.setOnClickListener(mCallback2);
            this.badgeImage.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.welmelix.sul.repo.data.Vehicle item = mItem;
        // eventHolder
        com.welmelix.sul.impl.ItemClickListener eventHolder = mEventHolder;
        java.lang.String containerMessage = null;
        java.lang.String clickMessage = null;

                switch(sourceId) {
                    case 1: {

                        if (eventHolder != null) {
                            // The type string from resources lets one listener tell which part of
                            // the row was clicked.
                            containerMessage = this.container.getResources().getString(R.string.TYPE_VEHICLE_ITEM);


                            // the card is reported as the clicked view
                            eventHolder.onClick(
                                this.card,
                                item,
                                containerMessage);
                        }
                        break;
                    }
                    case 2: {

                        if (eventHolder != null) {
                            clickMessage = this.numberText.getResources().getString(R.string.TYPE_VEHICLE_NUMBER);


                            // The number click passes the clicked view itself, whereas the
                            // container click passes the card.
                            eventHolder.onClick(
                                callbackArg_0,
                                item,
                                clickMessage);
                        }
                        break;
                    }
                    case 3: {

                        if (eventHolder != null) {
                            // A badge click reports the theft type whether or not the item is
                            // marked as theft.
                            clickMessage = this.badgeImage.getResources().getString(R.string.TYPE_THEFT);


                            eventHolder.onClick(
                                callbackArg_0,
                                item,
                                clickMessage);
                        }
                        break;
                    }
                }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.vehicleFlow
        flag 1 (0x2L): vm
        flag 2 (0x4L): item
        flag 3 (0x8L): eventHolder
        flag 4 (0x10L): null
    flag mapping end*/
}
