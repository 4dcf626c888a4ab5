/*
 * Binds the alarm fragment layout to AlarmVM and AlarmFrag. setVmAlarm registers the view model
 * for change notifications, and changes to its refreshPush and emptyPush fields arrive through
 * onFieldChange as separate dirty bits. executeBindings turns those bits into the swipe-refresh
 * state, the empty-text visibility and a rebind of the list items. A pull-to-refresh comes back
 * through _internalCallbackOnRefresh, which resets both flags on the fragment's view model and
 * asks the fragment to load its first page again.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.media.R;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.ui.frag.main.AlarmFrag;
import com.welmelix.sul.ui.vm.AlarmVM;

public class FragAlarmBindingImpl extends FragAlarmBinding implements com.welmelix.sul.generated.callback.OnRefreshListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 4 to 6; slot 6 is passed on as progressIndicator, while slots 4 and 5
        // are resolved but not kept.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.dialog_qr_progressIndicator, 6);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    // listeners
    @Nullable
    public final com.welmelix.sul.generated.callback.OnRefreshListener mCallback1;

    public FragAlarmBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is the SwipeRefreshLayout, kept only in this class; it receives the refresh
        // listener and the refreshing state.
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welmelix.sul.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask executeBindings tests, so a full invalidation rebinds the
            // items, empty text, refresh listener and refreshing state.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (48 == variableId) {
            // Unboxes the value directly, so a null argument throws NullPointerException. No dirty
            // bit or rebind follows, and executeBindings never reads mIsVisible.
            mIsVisible = (Boolean) variable;
        } else if (95 == variableId) {
            setVmAlarm((AlarmVM) variable);
        } else if (41 == variableId) {
            setFrag((AlarmFrag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFrag(@Nullable AlarmFrag Frag) {
        this.mFrag = Frag;
        synchronized (this) {
            // Bit 0x4 is in none of the masks executeBindings tests; the fragment is read only
            // when a refresh callback fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void setVmAlarm(@Nullable AlarmVM VmAlarm) {
        // Runs before the field is replaced so the change listener moves from the old view model
        // to the new one under local field id 0, which is the id onFieldChange switches on.
        updateRegistration(0, VmAlarm);
        this.mVmAlarm = VmAlarm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmAlarm((AlarmVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmAlarm(AlarmVM VmAlarm, int fieldId) {
        // Field 0 stands for the whole view model and reuses bit 0x1. Fields 69 (refreshPush) and
        // 34 (emptyPush) get their own bits so only their dependent views are redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 69) {
            // refreshPush
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 34) {
            // emptyPush
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlarmVM vmAlarm = mVmAlarm;
        boolean refreshPush = false;
        int emptyPushViewVISIBLEViewGONE = 0;
        boolean emptyPush = false;

        // 0x29 covers refreshPush (0x8) plus view-model and full changes, 0x31 covers emptyPush
        // (0x10) the same way, and 0x21 only view-model or full changes. Example: a change to
        // emptyPush alone gives 0x10, so the empty text's visibility is set while the items and
        // refreshing state stay untouched.
        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {
                // With no view model, refreshPush and emptyPush stay false, so refreshing is
                // turned off and the empty text is hidden.
                if (vmAlarm != null) {
                    // read vmAlarm.refreshPush
                    refreshPush = vmAlarm.getRefreshPush();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (vmAlarm != null) {
                    // read vmAlarm.emptyPush
                    emptyPush = vmAlarm.isEmptyPush();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (emptyPush) {
                        // Bits 0x80 and 0x40 only mark the chosen branch in the local copy and are
                        // not read afterwards.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read emptyPush ? View.VISIBLE : View.GONE
                emptyPushViewVISIBLEViewGONE = ((emptyPush) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The list is rebound from the view model only when it is replaced or everything is
            // invalidated, not on the two push-field changes.
            RecyclerViewExtKt.bindItems(this.recyclerView, null, null, vmAlarm, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.emptyText.setVisibility(emptyPushViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView1.setRefreshing(refreshPush);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        AlarmFrag frag = mFrag;
        // With no fragment set, the refresh callback does nothing.
        if (frag != null) {
            AlarmVM vmAlarm = frag.getVmAlarm();
            // Marks the list as refreshing and not empty and hides the separate progress indicator
            // before the first page is requested again.
            vmAlarm.setRefreshPush(true);
            vmAlarm.setEmptyPush(false);
            ((FragAlarmBinding) frag.getBinding()).progressIndicator.setVisibility(View.GONE);
            // reload from the first page
            frag.setPage(1);
            frag.loadFirstPage();
        }
    }
}
