/*
 * Binds the splash layout to a SplashVM by turning the integer in its stateLive LiveData into the
 * progress indicator's value and into the visibility of the indicator and a container. Setting the
 * view model, or a change in either observed source, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of those bits and pushes the values to the views.
 * Slot 0 watches the view model object and slot 1 watches its stateLive LiveData. Slot 1 is
 * re-registered on every bind, so replacing the view model moves the observer to the new LiveData.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.ui.vm.SplashVM;

public class FragSplashBindingImpl extends FragSplashBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These entries map layout ids to binding array indices 3 to 6. Those views are only located,
     * not bound, so no field keeps them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logoImageView, 3);
        sViewsWithIds.put(R.id.appNameTextView, 4);
        sViewsWithIds.put(R.id.appNameSmallerTextView, 5);
        sViewsWithIds.put(R.id.copyrightTextView, 6);
    }

    // views
    public final LinearLayoutCompat mboundView2;

    public FragSplashBindingImpl(View root, DataBindingComponent bindingComponent) {
        // There are 7 slots in total. Index 0 is the root ConstraintLayout, 1 is the progress bar,
        // 2 is the bound LinearLayoutCompat, and 3 to 6 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearProgressIndicator) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags removes the binding markers left in the layout, so the views carry no
        // stale tag once they are bound.
        this.mboundView2 = (LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // This forces a first bind, so the views reflect the current state even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 is the view model replaced or notified, 0x2 is the stateLive
                // value changed, and 0x4 is invalidate-all. executeBindings tests the mask 0x7, so
                // any one of the three triggers a full update.
                mDirtyFlags = 0x4L;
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
        // 101 is the same id that setVmSplash notifies. Any other id returns false, so the caller
        // learns that this layout has no such variable.
        if (101 == variableId) {
            setVmSplash((SplashVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmSplash(SplashVM VmSplash) {
        // Registering in slot 0 makes property changes on the view model arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, VmSplash);
        this.mVmSplash = VmSplash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot indices passed to updateRegistration and
        // updateLiveDataRegistration, so they must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSplash((SplashVM) object, fieldId);
            case 1 :
                return onChangeVmSplashStateLive((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSplash(SplashVM VmSplash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSplashStateLive(MutableLiveData<java.lang.Integer> VmSplashStateLive, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock. A change that arrives during the
            // bind therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSplashStateLiveOneZero = 0;
        SplashVM vmSplash = mVmSplash;
        java.lang.Integer vmSplashStateLive = null;
        LiveData<java.lang.Integer> vmSplashStateLive1 = null;
        int vmSplashStateLiveOneVALUEVISIBLEVALUEGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vmSplash != null) {
                    // read vmSplash.stateLive
                    vmSplashStateLive1 = vmSplash.stateLive;
                }
                // This runs even when the LiveData is null. Passing null drops the observer on any
                // previous LiveData, so a replaced view model no longer drives the views.
                updateLiveDataRegistration(1, vmSplashStateLive1);


                if (vmSplashStateLive1 != null) {
                    // read vmSplash.stateLive.getValue()
                    vmSplashStateLive = vmSplashStateLive1.getValue();
                }


                // read safeUnbox(vmSplash.stateLive.getValue())
                vmSplashStateLiveOneZero = androidx.databinding.ViewDataBinding.safeUnbox(vmSplashStateLive);


                // read (safeUnbox(vmSplash.stateLive.getValue())) > (0)
                boolean vmSplashStateLiveOne = (vmSplashStateLiveOneZero) > (0);
            // The chosen branch is recorded as 0x10 or 0x8 in the local copy only. mDirtyFlags is
            // left unchanged.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmSplashStateLiveOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (safeUnbox(vmSplash.stateLive.getValue())) > (0) ? View.VISIBLE : View.GONE
                vmSplashStateLiveOneVALUEVISIBLEVALUEGONE = ((vmSplashStateLiveOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: stateLive 40 gives progress 40, and both views become VISIBLE. A null value
        // unboxes to 0, which gives progress 0 and both views GONE. A negative value is also GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(vmSplashStateLiveOneVALUEVISIBLEVALUEGONE);
            this.progressBar.setProgress(vmSplashStateLiveOneZero);
            this.progressBar.setVisibility(vmSplashStateLiveOneVALUEVISIBLEVALUEGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
