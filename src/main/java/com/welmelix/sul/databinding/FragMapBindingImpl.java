/*
 * Binds the map screen layout to a MapFrag, MainVM, MapVM and PrefRepo. Setters and observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots the
 * bits and recomputes only the view properties whose inputs changed: menu button visibility from
 * the MainVM list, ad card top margin from isAdView, flash view alpha and visibility from the zoom
 * value, and admin button visibility from PrefRepo. The view-model setters register observers in
 * slots 0 and 2, and each pass re-registers the list and zoom LiveData in slots 1 and 3. Click
 * callbacks are attached once and forward to MapFrag.onClick.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragMapBindingImpl extends FragMapBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots 11 to 21 of the 22-slot array; slots 0 to 10 come from binding tags,
     * and this layout has no includes.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.frag_map_v0335, 12);
        sViewsWithIds.put(R.id.frag_map_searchLayout, 13);
        sViewsWithIds.put(R.id.frag_map_searchInput, 14);
        sViewsWithIds.put(R.id.frag_map_v031d, 15);
        sViewsWithIds.put(R.id.frag_map_chipGroup, 16);
        sViewsWithIds.put(R.id.frag_commu_v032b, 17);
        sViewsWithIds.put(R.id.frag_map_v0331, 18);
        sViewsWithIds.put(R.id.frag_map_panelLayout, 19);
        sViewsWithIds.put(R.id.frag_map_bottomBar, 20);
        sViewsWithIds.put(R.id.frag_map_fragmentContainer, 21);
    }
    /**
     * Bits: 0x1 MainVM, 0x2 its list LiveData, 0x4 MapVM, 0x8 zoom LiveData, 0x20 MapFrag, 0x40
     * PrefRepo, 0x80 MainVM property 4, 0x100 rebind everything. It begins with every bit set
     * until the constructor's invalidateAll sets 0x100.
     */
    public long mDirtyFlags = -1L;
    // view whose alpha and visibility follow vmMap.zoom
    // listeners
    public final com.welmelix.sul.generated.callback.OnClickListener callback5;
    public final com.welmelix.sul.generated.callback.OnClickListener callback1;
    public final com.welmelix.sul.generated.callback.OnClickListener callback7;
    public final com.welmelix.sul.generated.callback.OnClickListener callback6;
    public final com.welmelix.sul.generated.callback.OnClickListener callback2;
    public final com.welmelix.sul.generated.callback.OnClickListener callback8;
    public final com.welmelix.sul.generated.callback.OnClickListener callback3;
    public final com.welmelix.sul.generated.callback.OnClickListener callback4;

    public FragMapBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes null for includes; the 22 slots match the highest index, 21, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private FragMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is the flash view, which the base constructor takes as its last argument.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[16]
            , (android.widget.ImageButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (com.welmelix.sul.ui.custom.RefreshBtn) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.locateButton.setTag(null);
        this.filterButton.setTag(null);
        this.toolbarButton.setTag(null);
        this.menuButton.setTag(null);
        this.refreshButton.setTag(null);
        this.rootLayout.setTag(null);
        this.locateIcon.setTag(null);
        this.flash.setTag(null);
        this.adCard.setTag(null);
        this.adminButton.setTag(null);
        setRootTag(root);
        // listeners
        callback5 = new com.welmelix.sul.generated.callback.OnClickListener(this, 5);
        callback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        callback7 = new com.welmelix.sul.generated.callback.OnClickListener(this, 7);
        callback6 = new com.welmelix.sul.generated.callback.OnClickListener(this, 6);
        callback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        callback8 = new com.welmelix.sul.generated.callback.OnClickListener(this, 8);
        callback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        callback4 = new com.welmelix.sul.generated.callback.OnClickListener(this, 4);
        // First binding pass; all eight callbacks must be assigned before it, since the 0x100
        // branch of executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this bit alone
                // recomputes every binding.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // There are no includes, so only this binding's own flags decide.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids: 98 MainVM, 48 the visibility flag, 41 MapFrag, 99 MapVM, 66 PrefRepo;
        // anything else returns false.
        boolean variableSet = true;
        if (98 == variableId) {
            setVmMain((com.welmelix.sul.ui.vm.MainVM) variable);
        }
        else if (48 == variableId) {
            // Stored with no dirty bit and no notification, so it does not cause a rebind by
            // itself; the value is unboxed, so it must be a non-null Boolean.
            mIsVisible = (java.lang.Boolean) variable;
        }
        else if (41 == variableId) {
            setFrag((com.welmelix.sul.ui.frag.main.MapFrag) variable);
        }
        else if (99 == variableId) {
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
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
    public final void setFrag(@Nullable com.welmelix.sul.ui.frag.main.MapFrag Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            // 0x20 is tested by no mask in executeBindings; the click callbacks read mFrag at
            // click time, so a new fragment takes effect without rebinding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public final void setVmMain(@Nullable com.welmelix.sul.ui.vm.MainVM VmMain) {
        // Moves the slot-0 observer from the old MainVM to the new one, so its property changes
        // reach onChangeVmMain.
        updateRegistration(0, VmMain);
        this.mVmMain = VmMain;
        synchronized(this) {
            // 0x1 is in masks 0x103 and 0x181, so both the menu button visibility and the ad card
            // margin are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public final void setPrefRepo(@Nullable com.welmelix.sul.repo.pack.PrefRepo PrefRepo) {
        this.mPrefRepo = PrefRepo;
        synchronized(this) {
            // 0x40 matches only mask 0x140, the admin button visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public final void setVmMap(@Nullable com.welmelix.sul.ui.vm.MapVM VmMap) {
        // Moves the slot-2 observer to the new MapVM; its whole-object changes arrive through
        // onChangeVmMap.
        updateRegistration(2, VmMap);
        this.mVmMap = VmMap;
        synchronized(this) {
            // 0x4 is in mask 0x10c, so the zoom LiveData is re-read and re-registered on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the registrations: 0 and 2 come from the view-model setters, and 1 and 3
        // from the LiveData registrations in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((com.welmelix.sul.ui.vm.MainVM) object, fieldId);
            case 1 :
                return onChangeVmMainList((androidx.lifecycle.MutableLiveData<?>) object, fieldId);
            case 2 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
            case 3 :
                return onChangeVmMapZoom((androidx.lifecycle.MutableLiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(com.welmelix.sul.ui.vm.MainVM VmMain, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 4: a property of vmMain read by the adCard binding
        else if (fieldId == 4) {
            synchronized(this) {
                    // 0x80 sits in masks 0x183 and 0x181 but not 0x103, so the margin is
                    // recomputed without re-reading the list.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMainList(androidx.lifecycle.MutableLiveData<?> VmMainList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new list value affects only the menu button visibility, through mask
                    // 0x103.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMapZoom(androidx.lifecycle.MutableLiveData<?> VmMapZoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A zoom change reruns only the flash view bindings, through mask 0x10c.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together under the lock; changes that arrive mid-pass set
            // new bits and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so every branch of this pass sees the same values.
        com.welmelix.sul.ui.vm.MainVM vmMain = mVmMain;
        com.welmelix.sul.ui.vm.MapVM vmMap = mVmMap;
        com.welmelix.sul.repo.pack.PrefRepo prefRepo = mPrefRepo;
        float vmMapZoomGetValue = 0f;
        int vmMainListEmptyViewGONE = 0;
        float adCardDimension = 0f;
        int vmMapZoomViewGONEViewVISIBLE = 0;
        int prefRepoIsAdminViewGONEViewVISIBLE = 0;

        // Checks the union 0x183 of the two MainVM-dependent masks before testing each mask on its
        // own.
        if ((dirtyFlags & 0x183L) != 0) {
            if ((dirtyFlags & 0x103L) != 0) {
                androidx.lifecycle.LiveData vmMainListLiveData = null;
                if (vmMain != null) {
                    // read vmMain.listLiveData
                    vmMainListLiveData = vmMain.listLiveData;
                }
                // Re-registers slot 1 on each pass, so the observer follows whichever LiveData the
                // current MainVM exposes; a null MainVM registers null.
                updateLiveDataRegistration(1, vmMainListLiveData);

                java.util.List vmMainListGetValue = null;
                if (vmMainListLiveData != null) {
                    // read vmMain.listLiveData.getValue()
                    vmMainListGetValue = (java.util.List) vmMainListLiveData.getValue();
                }

                // A null MainVM, LiveData or list leaves this false, so the menu button stays
                // VISIBLE; only a non-null empty list hides it.
                boolean vmMainListEmpty = false;
                if (vmMainListGetValue != null) {
                    vmMainListEmpty = vmMainListGetValue.isEmpty();
                }
                // Bits above 0x100 only record the branch taken in the local copy and are not
                // written back to mDirtyFlags.
                if((dirtyFlags & 0x103L) != 0) {
                    if(vmMainListEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read vmMain.listLiveData.getValue().isEmpty() ? View.GONE : View.VISIBLE
                vmMainListEmptyViewGONE = ((vmMainListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x181L) != 0) {
                boolean vmMainIsAdView = false;
                if (vmMain != null) {
                    // read vmMain.isAdView()
                    vmMainIsAdView = vmMain.isAdView();
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(vmMainIsAdView) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // If isAdView is true, bottom_btn_margin_ad is used; if it is false, or MainVM is
                // null, bottom_btn_margin is used. getDimension returns pixels as a float.
                adCardDimension = (vmMainIsAdView) ? (adCard.getResources().getDimension(R.dimen.bottom_btn_margin_ad)) : (adCard.getResources().getDimension(R.dimen.bottom_btn_margin));
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            androidx.lifecycle.LiveData vmMapZoom = null;
            if (vmMap != null) {
                // read vmMap.zoom
                vmMapZoom = vmMap.zoom;
            }
            // Slot 3 observes the zoom LiveData of the current MapVM, or null when there is no
            // MapVM.
            updateLiveDataRegistration(3, vmMapZoom);

            // read androidx.databinding.ViewDataBinding.safeUnbox(vmMap.zoom.getValue())
            vmMapZoomGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMapZoom != null ? (java.lang.Float) vmMapZoom.getValue() : null);
            // safeUnbox turns a missing value into 0f, so a missing MapVM or a null zoom hides the
            // view. For example, 0.5f gives alpha 0.5 and VISIBLE, while 0f or -1f gives GONE.
            boolean vmMapZoomEmpty = vmMapZoomGetValue <= 0f;
            if((dirtyFlags & 0x10cL) != 0) {
                if(vmMapZoomEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read (vmMap.zoom.getValue() <= 0f) ? View.GONE : View.VISIBLE
            vmMapZoomViewGONEViewVISIBLE = ((vmMapZoomEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x140L) != 0) {
            boolean prefRepoIsAdmin = false;
            // A null PrefRepo counts as not admin, so the admin button is GONE.
            if (prefRepo != null) {
                // read prefRepo.getIsAdmin()
                prefRepoIsAdmin = prefRepo.getIsAdmin();
            }
            if((dirtyFlags & 0x140L) != 0) {
                if(prefRepoIsAdmin) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read prefRepo.getIsAdmin() ? View.VISIBLE : View.GONE
            prefRepoIsAdminViewGONEViewVISIBLE = ((prefRepoIsAdmin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Click listeners are attached only on a full invalidate, which normally happens once,
        // after construction.
        if ((dirtyFlags & 0x100L) != 0) {
            this.backButton.setOnClickListener(this.callback3);
            this.locateButton.setOnClickListener(this.callback7);
            this.filterButton.setOnClickListener(this.callback6);
            this.toolbarButton.setOnClickListener(this.callback5);
            this.menuButton.setOnClickListener(this.callback4);
            this.refreshButton.setOnClickListener(this.callback8);
            this.locateIcon.setOnClickListener(this.callback1);
            this.adminButton.setOnClickListener(this.callback2);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.menuButton.setVisibility(vmMainListEmptyViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            com.welmelix.sul.binding.KBindingKt.setTopMargin(this.adCard, adCardDimension);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // setAlpha is applied only when getBuildSdkInt reports 11 or higher; visibility is set
            // in either case.
            if (getBuildSdkInt() >= 11) {
                this.flash.setAlpha(vmMapZoomGetValue);
            }
            this.flash.setVisibility(vmMapZoomViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.adminButton.setVisibility(prefRepoIsAdminViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welmelix.sul.ui.frag.main.MapFrag frag = mFrag;
        // frag != null
        boolean fragJavaLangObjectNull = false;



        // Every source id from 1 to 8 forwards the clicked view to MapFrag.onClick, which has to
        // tell the views apart; with no fragment set, the click is dropped.
        switch(sourceId) {
            case 5: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // frag != null
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {

                    frag.onClick(callbackArg_0);
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
