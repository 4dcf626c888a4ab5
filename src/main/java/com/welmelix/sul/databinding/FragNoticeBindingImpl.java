/*
 * Binds a notices screen: it fills the RecyclerView from the notice list of SettingsVM, sets the
 * included empty-state layout from the model's empty flag, and sends back-button clicks to the
 * fragment. Setters and observed-property callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits and clears them, updates only the views whose mask
 * is set, and then runs the included binding's own pass. invalidateAll sets 0x40, which every mask
 * includes, and cascades to the included binding.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.binding.BaseBindingFrag;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.data.Notis;
import com.welmelix.sul.ui.frag.NoticeFrag;
import com.welmelix.sul.ui.vm.SettingsVM;

import java.util.List;

public class FragNoticeBindingImpl extends FragNoticeBinding implements OnClickListener.Listener {

    /**
     * Seven slots: root 0, back button 1, container 2, list 3, the included item_empty_sul binding
     * in slot 4 inside container 2, toolbar 5 and title 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(2
                , new String[]{"item_empty_sul"}
                , new int[]{4}
                , new int[]{R.layout.item_empty_sul});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // listeners
    public final
    OnClickListener
            mCallback17;

    public FragNoticeBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                // views
                , (ItemEmptySulBinding) bindings[4]
                , (RecyclerView) bindings[3]
                , (AppCompatImageButton) bindings[1]
        );
        // Makes this binding the parent of the included one, which is then executed and
        // invalidated along with it below.
        this.setContainedBinding(this.emptyBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.recyclerView.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Runs after the callback is created, so the first full pass under 0x40 can attach it.
        invalidateAll();
    }

    /**
     * There is only one callback, so the id is ignored; a null fragment makes the click do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        BaseBindingFrag baseBindingFrag = mFrag;
        if (baseBindingFrag != null) {
            baseBindingFrag.handleBackPress();
        }
    }

    /**
     * Id 48 only stores the value and starts no pass; ids 100 and 41 go through the setters below,
     * and any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (48 == variableId) {
            mIsVisible = (Boolean) variable;
        } else if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        } else if (41 == variableId) {
            setFrag((NoticeFrag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards the owner so the included layout observes with the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyBinding((ItemEmptySulBinding) object, fieldId);
            case 1:
                return onChangeVmSettings((SettingsVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyBinding(ItemEmptySulBinding emptyBinding,
                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x2 for the whole model (field 0), 0x10 for emptyNotice and 0x20 for notice; any other
     * field returns false and causes no rebind.
     */
    private boolean onChangeVmSettings(SettingsVM vmSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 33) {
            // emptyNotice
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 60) {
            // notice
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is never tested in executeBindings, because the click handler reads mFrag directly.
     */
    @Override
    public final void setFrag(NoticeFrag frag) {
        this.mFrag = frag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Re-registers local id 1 on the new model, so its property changes reach case 1 of
     * onFieldChange.
     */
    @Override
    public final void setVmSettings(SettingsVM vmSettings) {
        updateRegistration(1, vmSettings);
        this.mVmSettings = vmSettings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        SettingsVM vmSettings = mVmSettings;
        // These defaults stand when the model is null: setIsVisible gets false and the list gets
        // null.
        boolean vmSettingsIsEmptyNotice = false;
        List<Notis> vmSettingsGetNotice = null;

        // 0x72 joins the model bit 0x2, the empty bit 0x10, the list bit 0x20 and the invalidate
        // bit 0x40; 0x52 and 0x62 each drop the other property. Example: a change to notice alone
        // sets 0x20, so only the list is rebound.
        if ((dirtyFlags & 0x72L) != 0) {
            if ((dirtyFlags & 0x52L) != 0 && vmSettings != null) {
                vmSettingsIsEmptyNotice = vmSettings.isEmptyNotice();
            }
            if ((dirtyFlags & 0x62L) != 0 && vmSettings != null) {
                vmSettingsGetNotice = vmSettings.getNotice();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {
            this.emptyBinding.setIsVisible(vmSettingsIsEmptyNotice);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Passes the list, the item_notice layout and the model to bindItems.
            RecyclerViewExtKt.bindItems(this.recyclerView, vmSettingsGetNotice, R.layout.item_notice, vmSettings, null, null, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only under 0x40 from invalidateAll, since mCallback17 is final.
            this.backButton.setOnClickListener(mCallback17);
        }
        // Runs on every pass, so work pending in the included binding is applied together with
        // this one.
        ViewDataBinding.executeBindingsOn(emptyBinding);
    }

    /**
     * Pending if this binding or the included one has work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the flags to 0x40 and also invalidates the included binding, so both rebind fully.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        emptyBinding.invalidateAll();
        requestRebind();
    }
}
