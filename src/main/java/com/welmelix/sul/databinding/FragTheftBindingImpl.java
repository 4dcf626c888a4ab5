/*
 * Binds the theft screen to a SettingsVM. The view model's theft list fills the RecyclerView, and
 * its isEmptyNotice flag drives the included empty-state binding. A back-button click is forwarded
 * to TheftFrag.handleBackPress. Dirty bits separate the two view model properties, so a
 * notification about one of them refreshes only the views that depend on it. The included binding
 * is invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this one.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dino.library.dinorecyclerview.RecyclerViewExtKt;
import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.data.Theft;
import com.welmelix.sul.ui.frag.TheftFrag;
import com.welmelix.sul.ui.vm.SettingsVM;

import java.util.List;

public class FragTheftBindingImpl extends FragTheftBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Binding index 2, the inner ConstraintLayout, hosts an include of item_empty_sul. Its
        // binding lands at index 4, which becomes emptyState.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
            new String[] {"item_empty_sul"},
            new int[] {4},
            new int[] {R.layout.item_empty_sul});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    // listeners
    public final OnClickListener mCallback1;

    public FragTheftBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Index 0 is the root, 1 is the back button, 2 is the include host, 3 is the list, 4 is
        // the included binding, and 5 to 6 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragTheftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ItemEmptySulBinding) bindings[4]
            , (RecyclerView) bindings[3]
            , (AppCompatImageButton) bindings[1]
            );
        // Marking emptyState as contained lets this binding treat it as a child, so its changes
        // can reach onFieldChange slot 0.
        setContainedBinding(this.emptyState);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.list.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // The id 1 is handed back as sourceId to _internalCallbackOnClick. This listener is
        // created once and attached only during a full bind.
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 is the emptyState binding, 0x2 is the view model replaced or
                // notified as a whole, 0x8 is frag, 0x10 is property 33, 0x20 is property 85, and
                // 0x40 is invalidate-all.
                mDirtyFlags = 0x40L;
        }
        // The child is invalidated too, so the executeBindingsOn call at the end of
        // executeBindings rebinds its views as well.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            // isVisible is stored directly, with no dirty bit and no rebind. A null variable fails
            // when it is unboxed to boolean.
            mIsVisible = (Boolean) variable;
        }
        else if (100 == variableId) {
            setVmSettings((com.welmelix.sul.ui.vm.SettingsVM) variable);
        }
        else if (41 == variableId) {
            setFrag((com.welmelix.sul.ui.frag.TheftFrag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings) {
        // Slot 1 observes the view model. Its notifications go to onChangeVmSettings, which maps
        // them to 0x2, 0x10 or 0x20.
        updateRegistration(1, VmSettings);
        this.mVmSettings = VmSettings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public final void setFrag(com.welmelix.sul.ui.frag.TheftFrag Frag) {
        // The fragment is not observed. It is only read when the back button is clicked, so 0x8
        // does not gate any view update.
        this.mFrag = Frag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same lifecycle owner to observe any LiveData it binds.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((com.welmelix.sul.databinding.ItemEmptySulBinding) object, fieldId);
            case 1 :
                return onChangeVmSettings((com.welmelix.sul.ui.vm.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.welmelix.sul.databinding.ItemEmptySulBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSettings(com.welmelix.sul.ui.vm.SettingsVM VmSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        com.welmelix.sul.ui.vm.SettingsVM vmSettings = mVmSettings;
        boolean vmSettingsIsEmptyNotice = false;
        List<Theft> vmSettingsTheft = null;

        // Example: a view model notification for property 33 leaves the flags at 0x10.
        // isEmptyNotice is read and pushed, while getTheft is not called and the list is left as
        // it is.
        if ((dirtyFlags & 0x72L) != 0) {

                if ((dirtyFlags & 0x62L) != 0 && vmSettings != null) {
                    // read vmSettings.theft
                    vmSettingsTheft = vmSettings.getTheft();
                }
                if ((dirtyFlags & 0x52L) != 0 && vmSettings != null) {
                    // read vmSettings.isEmptyNotice
                    vmSettingsIsEmptyNotice = vmSettings.isEmptyNotice();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.emptyState.setIsVisible(vmSettingsIsEmptyNotice);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The theft list is bound with item_theft rows, and vmSettings is passed along. A null
            // list or a null view model is passed through as is.
            RecyclerViewExtKt.bindItems(this.list, vmSettingsTheft, R.layout.item_theft, vmSettings, null, null, R.layout.item_report_theft);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full invalidate (0x40) attaches the click listener, because the listener
            // object never changes.
            this.backButton.setOnClickListener(mCallback1);
        }
        // This runs after setIsVisible, so the child's own executeBindings applies the new
        // visibility in the same pass.
        executeBindingsOn(emptyState);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // frag != null
        boolean fragJavaLangObjectNull = false;
        // frag
        com.welmelix.sul.ui.frag.TheftFrag frag = mFrag;

        // The fragment is read at click time, so a click before setFrag, or after it is set to
        // null, does nothing.
        fragJavaLangObjectNull = (frag) != (null);
        if (fragJavaLangObjectNull) {

            frag.handleBackPress();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
