/*
 * Binds the list footer card. On a full refresh it attaches a click callback to the card and sizes
 * the card through bindCardSize with both flags false. Clicks reach _internalCallbackOnClick,
 * which forwards them to eventHolder with the footer type string. Of the three variables, only
 * eventHolder sets a dirty bit and requests a rebind; vm and item are just stored, and
 * executeBindings reads neither.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import com.welmelix.sul.R;

public class ItemVehicleNumFooterBindingImpl extends ItemVehicleNumFooterBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps footer_view to slot 2 of the three-slot bindings array; the constructor passes that
     * slot to the superclass as footerView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer_view, 2);
    }
    /**
     * Card from slot 1; it carries the click callback, and its size is bound.
     */
    public final com.google.android.material.card.MaterialCardView mboundView1;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;

    public ItemVehicleNumFooterBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills three slots: the root at 0, the card at 1 and footer_view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemVehicleNumFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id here, and _internalCallbackOnClick does not switch on it.
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that executeBindings tests, so attaching the listener and
                // sizing the card happen only on invalidateAll and never on a variable change.
                mDirtyFlags = 0x8L;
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
        if (94 == variableId) {
            // vm
            this.mVm = (com.welmelix.sul.ui.vm.MainVM) variable;
        }
        else if (49 == variableId) {
            // item
            this.mItem = (com.welmelix.sul.repo.data.Vehicle) variable;
        }
        else if (38 == variableId) {
            // eventHolder
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(38);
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
                return onChangeVm((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.welmelix.sul.ui.vm.MainVM Vm, int fieldId) {
        // field id 0 stands for the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            // Passes the same arguments as an unselected vehicle row gives bindCardSize.
            com.welmelix.sul.binding.KBindingKt.bindCardSize(this.mboundView1, Boolean.FALSE, Boolean.FALSE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHolder != null
        boolean eventHolderJavaLangObjectNull = false;
        java.lang.String allValue = null;
        // eventHolder
        com.welmelix.sul.impl.ItemClickListener eventHolder = mEventHolder;
        java.lang.String footerMessage = null;



        eventHolderJavaLangObjectNull = (eventHolder) != (null);
        if (eventHolderJavaLangObjectNull) {


            allValue = "";

                    // The type string is read from the card's resources at click time.
                    footerMessage = this.mboundView1.getResources().getString(R.string.TYPE_VEHICLE_FOOTER);


                    eventHolder.onClick(
                                (android.view.View) callbackArg_0,
                                allValue,
                                footerMessage);
                }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 2 (0x4L): eventHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
