/*
 * Fills the history screen from a HistoryVM and forwards its button clicks and swipe-to-refresh to
 * HistoryFrag. vmHistory is observed as local field 0, and each property change ORs a bit into
 * mDirtyFlags. executeBindings clears the flags and updates only the date text, refreshing state,
 * empty text or progress visibility whose mask matches. The included progress_loading layout is a
 * child binding, and invalidation, pending checks, lifecycle owner and execution are all passed
 * down to it. A swipe resets paging in the VM and asks the fragment to fetch again from page 1.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.generated.callback.OnRefreshListener;
import com.welmelix.sul.ui.frag.main.HistoryFrag;
import com.welmelix.sul.ui.vm.HistoryVM;


public class FragHistoryBindingImpl extends FragHistoryBinding implements OnRefreshListener.Listener, OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 6, a ConstraintLayout, includes the progress_loading layout, and its binding goes
        // into slot 8 of the 20-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(6
                , new String[]{"progress_loading"}
                , new int[]{8}
                , new int[]{R.layout.progress_loading});
        sViewsWithIds = new SparseIntArray();
        // Ids with no expressions map to slots 9 to 19; several become base-class fields, such as
        // slot 18 historyList and slot 19 progressIndicator.
        sViewsWithIds.put(R.id.frag_history_v022c, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.frag_history_v024f, 12);
        sViewsWithIds.put(R.id.frag_history_v0236, 13);
        sViewsWithIds.put(R.id.frag_history_subtitleText, 14);
        sViewsWithIds.put(R.id.frag_history_countText, 15);
        sViewsWithIds.put(R.id.frag_history_v024b, 16);
        sViewsWithIds.put(R.id.frag_history_divider, 17);
        sViewsWithIds.put(R.id.frag_history_historyList, 18);
        sViewsWithIds.put(R.id.dialog_qr_progressIndicator, 19);
    }

    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    public final ProgressLoadingBinding progressLoading;
    public final TextView emptyText;
    // listeners
    public final OnRefreshListener mCallback5;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback2;

    public FragHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragHistoryBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (CircularProgressIndicator) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (View) bindings[17]
                , (RecyclerView) bindings[18]
                , (SwipeRefreshLayout) bindings[5]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[0]
        );
        // Views with expressions, including the container at slot 6, lose their lookup tags once
        // mapBindings has found them.
        this.dateText.setTag(null);
        this.prevIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.refreshLayout.setTag(null);
        ((ConstraintLayout) bindings[6]).setTag(null);
        // progressLoading comes from slot 8; setContainedBinding records this binding as its
        // parent.
        this.progressLoading = (ProgressLoadingBinding) bindings[8];
        setContainedBinding(this.progressLoading);
        this.emptyText = (TextView) bindings[7];
        this.emptyText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source ids: 1 prevIcon, 2 dateText, 3 refreshIcon and 4 nextIcon for clicks, and 5 for
        // the swipe refresh.
        mCallback5 = new OnRefreshListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets 0x80, which every mask in executeBindings contains, and invalidates the included
     * binding too, so both bind fully on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        progressLoading.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work for this binding or for the included progress layout.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids: 96 vmHistory, 48 isVisible, 41 frag; any other id returns false. isVisible is handled
     * inline with bit 0x2, which only the 0x82 mask reads.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (96 == variableId) {
            setVmHistory((HistoryVM) variable);
        } else if (48 == variableId) {
            mIsVisible = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        } else if (41 == variableId) {
            setFrag((HistoryFrag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registration as local field 0 moves observation to the new VM, so its notifications reach
     * onChangeVmHistory.
     */
    @Override
    public final void setVmHistory(HistoryVM VmHistory) {
        updateRegistration(0, VmHistory);
        this.mVmHistory = VmHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in no mask of executeBindings; frag is read only when a callback fires.
     */
    @Override
    public final void setFrag(HistoryFrag Frag) {
        this.mFrag = Frag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner, so whatever LiveData it observes follows this
     * screen's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        progressLoading.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmHistory((HistoryVM) object, fieldId);
        }
        return false;
    }

    /**
     * Maps VM notifications to bits: field 0 (the whole object) 0x1, 26 0x8, 27 0x10, 68 0x20, 37
     * 0x40. Other ids return false and cause no rebind. The date mask 0x99 covers 26 and 27, 0xa1
     * covers 68, and 0xc1 covers 37.
     */
    private boolean onChangeVmHistory(HistoryVM VmHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock before reading the VM, so a notification that
     * arrives mid-pass sets new bits for another pass. Masks: 0x99 date text, 0xc1 empty text,
     * 0xa1 refreshing, 0x82 progress visibility, 0x80 listeners; 0xf9 is the union of the
     * VM-driven ones. Example: if only field 37 fired, the flags are 0x40, so only the emptyText
     * reads and update run.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmHistoryCurMonth = null;
        HistoryVM vmHistory = mVmHistory;
        boolean vmHistoryRefreshHistory = false;
        boolean vmHistoryEmptyUseList = false;
        String vmHistoryCurMonthJavaLangStringCurMonth = null;
        String vmHistoryCurMonthJavaLangStringCurMonthVmHistoryCurMonthVmHistoryCurYearJavaLangStringVmHistoryCurYear = null;
        boolean isVisible = mIsVisible;
        String vmHistoryCurYear = null;
        int vmHistoryEmptyUseListVISIBLEGONE = 0;

        if ((dirtyFlags & 0xf9L) != 0) {

            // The date text is the month, a slash, then the year: month "M" and year "Y" give
            // "M/Y".
            if ((dirtyFlags & 0x99L) != 0) {

                    if (vmHistory != null) {
                        // read vmHistory.curMonth
                        vmHistoryCurMonth = vmHistory.getCurMonth();
                        // read vmHistory.curYear
                        vmHistoryCurYear = vmHistory.getCurYear();
                    }

                    // read (vmHistory.curMonth) + ("/")
                    vmHistoryCurMonthJavaLangStringCurMonth = (vmHistoryCurMonth) + "/";
                    // read ((vmHistory.curMonth) + ("/")) + (vmHistory.curYear)
                    vmHistoryCurMonthJavaLangStringCurMonthVmHistoryCurMonthVmHistoryCurYearJavaLangStringVmHistoryCurYear = vmHistoryCurMonthJavaLangStringCurMonth + vmHistoryCurYear;
            }
            // emptyText is VISIBLE only when isEmptyUseList is true. A null VM leaves the value
            // false, so the text is GONE.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vmHistory != null) {
                        // read vmHistory.emptyUseList
                        vmHistoryEmptyUseList = vmHistory.isEmptyUseList();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmHistoryEmptyUseList) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read vmHistory.emptyUseList ? View.VISIBLE : View.GONE
                    vmHistoryEmptyUseListVISIBLEGONE = ((vmHistoryEmptyUseList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null VM the refreshing value stays false, which clears the swipe layout's
            // refreshing state.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vmHistory != null) {
                        // read vmHistory.refreshHistory
                        vmHistoryRefreshHistory = vmHistory.getRefreshHistory();
                    }
            }
        }

        // Bit 0x80 comes only from invalidateAll, so the listeners are attached on the first pass
        // and on full rebinds.
        if ((dirtyFlags & 0x80L) != 0) {
            this.dateText.setOnClickListener(mCallback2);
            this.prevIcon.setOnClickListener(mCallback1);
            this.nextIcon.setOnClickListener(mCallback4);
            this.refreshIcon.setOnClickListener(mCallback3);
            this.refreshLayout.setOnRefreshListener(mCallback5);
        }
        if ((dirtyFlags & 0x99L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, vmHistoryCurMonthJavaLangStringCurMonthVmHistoryCurMonthVmHistoryCurYearJavaLangStringVmHistoryCurYear);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.refreshLayout.setRefreshing(vmHistoryRefreshHistory);
        }
        // Bit 0x82 pushes isVisible into the child binding before the child executes below.
        if ((dirtyFlags & 0x82L) != 0) {
            this.progressLoading.setIsVisible(isVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.emptyText.setVisibility(vmHistoryEmptyUseListVISIBLEGONE);
        }
        // Runs the included binding last, after this pass has handed it isVisible, so the child
        // applies the new value in the same pass.
        ViewDataBinding.executeBindingsOn(progressLoading);
    }

    /**
     * Ids 1 to 4 all call HistoryFrag.onClick with the clicked view. A null mFrag or any other id
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                HistoryFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                HistoryFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                HistoryFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                HistoryFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * mCallback5 is the only OnRefreshListener created here, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        HistoryFrag frag = mFrag;
        // frag != null
        boolean fragJavaLangObjectNull = (frag) != (null);
        if (fragJavaLangObjectNull) {
            // mark the list as refreshing, reset paging and load again from the first page
            HistoryVM vm = frag.getVmHistory();
            // The value of frag.getVmHistory() is used without a null check, so a swipe needs the
            // fragment's VM to be in place.
            vm.setRefreshHistory(true);
            vm.setLastPage(false);
            vm.setReload(true);
            ((FragHistoryBinding) frag.getBinding()).progressIndicator.setVisibility(View.GONE);
            // The central progressIndicator is hidden first, leaving the swipe layout's own
            // refreshing state, and the page is reset to 1 before fetchHistory is called.
            frag.setPage(1);
            frag.fetchHistory();
        }
    }
}
