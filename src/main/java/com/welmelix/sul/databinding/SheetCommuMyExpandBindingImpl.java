/*
 * Shows either a comments list or a contents list from the map view model, with an empty-state
 * view for each and a header include above them. setVmMap registers the view model for change
 * callbacks, onFieldChange turns those callbacks into dirty bits, and executeBindings reads the
 * bits to decide which values to fetch and which views to update. The visibility of the two
 * recycler views and the two empty views follows the view model's commuCommentVisible value. An
 * empty view shows only when the list on the visible side is empty. All bit changes happen under a
 * lock on this binding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.R;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

import java.util.List;

public class SheetCommuMyExpandBindingImpl extends SheetCommuMyExpandBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots: slot 0 is the root linear layout holding the header include at slot 4, slot
        // 1 is a constraint layout holding the two empty-state includes at slots 5 and 6, and
        // slots 2 and 3 are the recycler views passed to the superclass.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"layout_commu_my_list_sheet_line"},
                new int[] {4},
                new int[] {R.layout.layout_commu_my_list_sheet_line});
        sIncludes.setIncludes(1,
                new String[] {"item_empty_commu", "item_empty_commu"},
                new int[] {5, 6},
                new int[] {R.layout.item_empty_commu,
                        R.layout.item_empty_commu});
    }
    public final LayoutCommuMyListSheetLineBinding sheetLine;
    public final ItemEmptyCommuBinding emptyContents;
    public final ItemEmptyCommuBinding emptyComments;

    public SheetCommuMyExpandBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private SheetCommuMyExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.commentsRecycler.setTag(null);
        this.contentsRecycler.setTag(null);
        this.sheetLine = (LayoutCommuMyListSheetLineBinding) bindings[4];
        setContainedBinding(this.sheetLine);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Both empty views use the same layout, so slots 5 and 6 differ only in which field holds
        // them and which text executeBindings gives each.
        this.emptyContents = (ItemEmptyCommuBinding) bindings[5];
        setContainedBinding(this.emptyContents);
        this.emptyComments = (ItemEmptyCommuBinding) bindings[6];
        setContainedBinding(this.emptyComments);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20, the mapped null bit, is part of every mask executeBindings tests, so this
                // single bit forces a pass over all values.
                mDirtyFlags = 0x20L;
        }
        sheetLine.invalidateAll();
        emptyContents.invalidateAll();
        emptyComments.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sheetLine.hasPendingBindings()) {
            return true;
        }
        if (emptyContents.hasPendingBindings()) {
            return true;
        }
        if (emptyComments.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 99: vmMap, 75: sheet
        if (99 == variableId) {
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmMap(com.welmelix.sul.ui.vm.MapVM VmMap) {
        // Registers the new view model in observed slot 0 so its property changes arrive in
        // onFieldChange; bit 0x1 and the rebind then recompute everything that depends on it.
        updateRegistration(0, VmMap);
        this.mVmMap = VmMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public final void setSheet(com.welmelix.sul.model.cluster.CommuPersistBottomFrag Sheet) {
        // Only stored for getSheet; no bit is set, and executeBindings does not read it.
        this.mSheet = Sheet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sheetLine.setLifecycleOwner(lifecycleOwner);
        emptyContents.setLifecycleOwner(lifecycleOwner);
        emptyComments.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
        // Field 0 marks the whole view model, while ids 20, 22 and 21 mark commuCommentVisible,
        // the contents list and the comments list as 0x4, 0x8 and 0x10 per the mapping, so a
        // change to one list refreshes only what depends on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the word under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapVM vmMap = mVmMap;
        List commentsList = null;
        List contentsList = null;
        boolean commuCommentVisible = false;
        boolean commentsHidden = false;
        int commentsVisibility = 0;
        int contentsVisibility = 0;

        // 0x3d covers every mapped bit except 0x2; for example, a change to only
        // commuCommentVisible (0x4) passes this test and the 0x25, 0x35 and 0x2d tests, but not
        // 0x31 or 0x29, so visibilities are recomputed while neither list is re-read here.
        if ((dirtyFlags & 0x3dL) != 0) {
            // With a null view model commuCommentVisible stays false, so the contents side counts
            // as shown, both lists stay null, and neither empty view is shown.
            if (vmMap != null) {
                commuCommentVisible = vmMap.getCommuCommentVisible();
            }
            // record which branch the computed expressions took
            if ((dirtyFlags & 0x25L) != 0) {
                // Neither value sets a bit that a later test in this method reads.
                dirtyFlags |= commuCommentVisible ? 8320L : 4160L;
            }
            // 0x200 is set only when comments are visible and 0x800 only when they are hidden, so
            // at most one of the two empty checks below re-reads its list.
            if ((dirtyFlags & 0x35L) != 0) {
                if (commuCommentVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                commentsVisibility = commuCommentVisible ? View.VISIBLE : View.GONE;
                contentsVisibility = commuCommentVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                commentsHidden = !commuCommentVisible;
                if (commentsHidden) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0 && vmMap != null) {
                commentsList = vmMap.getCommuMyListComments();
            }
            if ((dirtyFlags & 0x29L) != 0 && vmMap != null) {
                contentsList = vmMap.getCommuMyListContents();
            }
        }
        boolean commentsEmpty = false;
        // Fetches the comments list again because the 0x31 test above may not have fired; a null
        // list counts as not empty.
        if ((dirtyFlags & 0x200L) != 0) {
            if (vmMap != null) {
                commentsList = vmMap.getCommuMyListComments();
            }
            if (commentsList != null) {
                commentsEmpty = commentsList.isEmpty();
            }
        }
        boolean contentsEmpty = false;
        if ((dirtyFlags & 0x800L) != 0) {
            if (vmMap != null) {
                contentsList = vmMap.getCommuMyListContents();
            }
            if (contentsList != null) {
                contentsEmpty = contentsList.isEmpty();
            }
        }
        long commentsEmptyDirty = dirtyFlags & 0x35L;
        // The comments empty view shows only when its inputs changed and comments are visible; for
        // example, visible with an empty list gives true, and hidden gives false.
        if (commentsEmptyDirty == 0 || !commuCommentVisible) {
            commentsEmpty = false;
        }
        long contentsEmptyDirty = dirtyFlags & 0x2dL;
        // && binds before ?:, so the contents empty view shows only when its inputs changed,
        // comments are hidden and the contents list is empty.
        boolean showContentsEmpty = contentsEmptyDirty != 0 && commentsHidden ? contentsEmpty : false;
        // 0x25 fires on a new view model, a change to commuCommentVisible, or a full refresh.
        if ((dirtyFlags & 0x25L) != 0) {
            this.commentsRecycler.setVisibility(contentsVisibility);
            this.contentsRecycler.setVisibility(commentsVisibility);
        }
        // 0x29 is the view model, the contents list or a full refresh, and the 0x31 test below is
        // the same with the comments list, so each list rebinds only when its own source may have
        // changed.
        if ((dirtyFlags & 0x29L) != 0) {
            RecyclerViewExtKt.bindItems(this.commentsRecycler, contentsList, R.layout.item_commu_normal_my, vmMap, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            RecyclerViewExtKt.bindItems(this.contentsRecycler, commentsList, R.layout.item_commu_normal_my_comment, vmMap, null, null, null);
        }
        // The header include gets the view model as both its vm and its event holder, only when
        // the model itself is replaced or on a full refresh.
        if ((dirtyFlags & 0x21L) != 0) {
            this.sheetLine.setVm(vmMap);
            this.sheetLine.setEventHolder(vmMap);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The texts are fixed resources, so they are set only on a full refresh.
            this.emptyContents.setEmptyText(getRoot().getResources().getString(R.string.empty_my_posts));
            this.emptyComments.setEmptyText(getRoot().getResources().getString(R.string.empty_my_comments));
        }
        // Reuses the masks that decided the values above, so an empty view is written only when a
        // value it depends on may have changed.
        if (contentsEmptyDirty != 0) {
            this.emptyContents.setIsVisible(showContentsEmpty);
        }
        if (commentsEmptyDirty != 0) {
            this.emptyComments.setIsVisible(commentsEmpty);
        }
        // The children execute after their variables are set here, so they bind with the new
        // values.
        executeBindingsOn(sheetLine);
        executeBindingsOn(emptyContents);
        executeBindingsOn(emptyComments);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmMap
        flag 2 (0x4L): vmMap.commuCommentVisible
        flag 3 (0x8L): vmMap.commuMyListContents
        flag 4 (0x10L): vmMap.commuMyListComments
        flag 5 (0x20L): null
    flag mapping end*/
}
