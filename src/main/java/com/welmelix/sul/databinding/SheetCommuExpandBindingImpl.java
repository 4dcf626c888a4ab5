/*
 * Binds a sheet layout whose root holds six included sub-layouts and drives them as one unit. The
 * constructor maps the views, registers each include as a child binding and then calls
 * invalidateAll. From then on, invalidation, pending checks, the lifecycle owner and binding
 * execution each pass to the six children in a fixed order. One dirty-flag word, guarded by
 * synchronizing on this binding, records which child or variable changed, with one bit each as
 * listed in the flag mapping at the end. The map view model is only stored here and is not handed
 * to any child.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.R;
import com.welmelix.sul.ui.vm.MapVM;

public class SheetCommuExpandBindingImpl extends SheetCommuExpandBinding  {

    /**
     * Describes seven binding slots: slot 0 is the root, and the six includes inside it take slots
     * 1 to 6 in the order their names, slot numbers and layout ids are listed; the constructor's
     * casts rely on this same numbering.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"sheet_commu_nickname", "sheet_commu_cluster_list_expand", "sheet_commu_my_expand", "sheet_commu_write", "sheet_commu_bounds_list_expand", "sheet_commu_detail"},
                new int[] {1, 2, 3, 4, 5, 6},
                new int[] {R.layout.sheet_commu_nickname,
                        R.layout.sheet_commu_cluster_list_expand, R.layout.sheet_commu_my_expand, R.layout.sheet_commu_write,
                        R.layout.sheet_commu_bounds_list_expand, R.layout.sheet_commu_detail});
    }

    public SheetCommuExpandBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree using sIncludes and returns an array of seven
        // entries, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private SheetCommuExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the includes in a different order from their slots, so each
        // argument is cast from its own index; for example nickname is slot 1 and detail is slot
        // 6, as set in sIncludes.
        super(bindingComponent, root
            , (com.welmelix.sul.databinding.SheetCommuBoundsListExpandBinding) bindings[5]
            , (com.welmelix.sul.databinding.SheetCommuClusterListExpandBinding) bindings[2]
            , (com.welmelix.sul.databinding.SheetCommuDetailBinding) bindings[6]
            , (com.welmelix.sul.databinding.SheetCommuMyExpandBinding) bindings[3]
            , (com.welmelix.sul.databinding.SheetCommuNicknameBinding) bindings[1]
            , (com.welmelix.sul.databinding.SheetCommuWriteBinding) bindings[4]
            );
        // Registers each include as a child of this binding; these calls read the superclass
        // fields, so they must come after the super call that assigns them.
        setContainedBinding(boundsList);
        setContainedBinding(clusterList);
        setContainedBinding(detail);
        setContainedBinding(myExpand);
        setContainedBinding(nickname);
        setContainedBinding(write);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty only once the views are wired, so the first binding pass reaches
        // every child.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the word instead of ORing into it, so any pending bits are dropped and
                // only bit 0x80, listed as null in the mapping, remains; that bit alone is enough
                // for hasPendingBindings to report true.
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated as well before requestRebind schedules the pass that runs
        // executeBindings.
        nickname.invalidateAll();
        clusterList.invalidateAll();
        myExpand.invalidateAll();
        write.invalidateAll();
        boundsList.invalidateAll();
        detail.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then each child in turn, and
            // returns at the first pending one; the result is false only when all seven are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nickname.hasPendingBindings()) {
            return true;
        }
        if (clusterList.hasPendingBindings()) {
            return true;
        }
        if (myExpand.hasPendingBindings()) {
            return true;
        }
        if (write.hasPendingBindings()) {
            return true;
        }
        if (boundsList.hasPendingBindings()) {
            return true;
        }
        if (detail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 99: vmMap
        if (99 == variableId) {
            // Id 99 is the only variable accepted here; any other id leaves variableSet false,
            // telling the caller the variable does not belong to this layout.
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmMap(com.welmelix.sul.ui.vm.MapVM VmMap) {
        // Only stores the reference for getVmMap; no dirty bit is set and no rebind is requested.
        this.mVmMap = VmMap;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every child so each include observes under the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        nickname.setLifecycleOwner(lifecycleOwner);
        clusterList.setLifecycleOwner(lifecycleOwner);
        myExpand.setLifecycleOwner(lifecycleOwner);
        write.setLifecycleOwner(lifecycleOwner);
        boundsList.setLifecycleOwner(lifecycleOwner);
        detail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id to a handler that sets that field's bit from the mapping;
        // for example id 0 goes to clusterList and sets 0x1, and id 6 goes to boundsList and sets
        // 0x40. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeClusterList((com.welmelix.sul.databinding.SheetCommuClusterListExpandBinding) object, fieldId);
            case 1 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
            case 2 :
                return onChangeDetail((com.welmelix.sul.databinding.SheetCommuDetailBinding) object, fieldId);
            case 3 :
                return onChangeWrite((com.welmelix.sul.databinding.SheetCommuWriteBinding) object, fieldId);
            case 4 :
                return onChangeMyExpand((com.welmelix.sul.databinding.SheetCommuMyExpandBinding) object, fieldId);
            case 5 :
                return onChangeNickname((com.welmelix.sul.databinding.SheetCommuNicknameBinding) object, fieldId);
            case 6 :
                return onChangeBoundsList((com.welmelix.sul.databinding.SheetCommuBoundsListExpandBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClusterList(com.welmelix.sul.databinding.SheetCommuClusterListExpandBinding ClusterList, int fieldId) {
        // Only field id 0 sets the bit; any other field id returns false and leaves the flags
        // unchanged, and the same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(com.welmelix.sul.databinding.SheetCommuDetailBinding Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWrite(com.welmelix.sul.databinding.SheetCommuWriteBinding Write, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyExpand(com.welmelix.sul.databinding.SheetCommuMyExpandBinding MyExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNickname(com.welmelix.sul.databinding.SheetCommuNicknameBinding Nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoundsList(com.welmelix.sul.databinding.SheetCommuBoundsListExpandBinding BoundsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the word without reading it, because nothing here depends on which bit was set;
        // all the work happens in the children, executed in the same order invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(nickname);
        executeBindingsOn(clusterList);
        executeBindingsOn(myExpand);
        executeBindingsOn(write);
        executeBindingsOn(boundsList);
        executeBindingsOn(detail);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clusterList
        flag 1 (0x2L): vmMap
        flag 2 (0x4L): detail
        flag 3 (0x8L): write
        flag 4 (0x10L): myExpand
        flag 5 (0x20L): nickname
        flag 6 (0x40L): boundsList
        flag 7 (0x80L): null
    flag mapping end*/
}
