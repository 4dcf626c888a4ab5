/*
 * Binds the multi-step join sheet: four included step layouts, a back image button and two buttons
 * whose clicks reach the sheet handler. The constructor maps 14 slots, registers the four step
 * bindings as contained, builds listeners 1 to 3 and calls invalidateAll. invalidateAll sets 0x100
 * and invalidates each step. Observed view models and step bindings each own one dirty bit (0x1 to
 * 0x40) through onFieldChange, and setSheet sets 0x80. executeBindings acts only on 0x100 and then
 * runs the step bindings 1 to 4 in order; the lifecycle owner and pending checks also fan out to
 * all four steps.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.ui.custom.ProgressBtn;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

public class SheetJoinBindingImpl extends SheetJoinBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2, the linear layout, includes steps 1 to 4 at slots 5 to 8. The views found by id
        // are toolbar 9, title 10, the scroll view 11, the map container 12 and dialog_map_v00cd
        // 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"layout_join_step1", "layout_join_step2", "layout_join_step3", "layout_join_step4"},
            new int[] {5, 6, 7, 8},
            new int[] {com.welmelix.sul.R.layout.layout_join_step1, com.welmelix.sul.R.layout.layout_join_step2, com.welmelix.sul.R.layout.layout_join_step3, com.welmelix.sul.R.layout.layout_join_step4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(com.welmelix.sul.R.id.title, 10);
        sViewsWithIds.put(R.id.sheet_join_scrollView, 11);
        sViewsWithIds.put(R.id.dialog_map_mapContainer, 12);
        sViewsWithIds.put(R.id.dialog_map_v00cd, 13);
    }
    /**
     * Bits 0x1 to 0x40 follow the onFieldChange slots, 0x80 marks a new sheet and 0x100 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final OnClickListener progressButtonClick;
    public final OnClickListener imageButtonClick;
    public final OnClickListener buttonClick;

    public SheetJoinBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SheetJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 becomes frameContainer, 11 scrollView, 5 to 8 the steps, 4 progressButton, 3
        // button and 1 imageButton; slot 0 is the root scroll view.
        super(bindingComponent, root
            , (FrameLayout) bindings[12]
            , (NestedScrollView) bindings[11]
            , (LayoutJoinStep1Binding) bindings[5]
            , (LayoutJoinStep2Binding) bindings[6]
            , (LayoutJoinStep3Binding) bindings[7]
            , (LayoutJoinStep4Binding) bindings[8]
            , (ProgressBtn) bindings[4]
            , (AppCompatButton) bindings[3]
            , (AppCompatImageButton) bindings[1]
            );
        // Each step is registered as contained, so it is tied to this parent rather than standing
        // alone.
        setContainedBinding(this.step1);
        setContainedBinding(this.step2);
        setContainedBinding(this.step3);
        setContainedBinding(this.step4);
        this.progressButton.setTag(null);
        this.button.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        this.imageButton.setTag(null);
        setRootTag(root);
        // listeners
        progressButtonClick = new OnClickListener(this, 3);
        imageButtonClick = new OnClickListener(this, 1);
        buttonClick = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x100 and invalidates all four steps before asking for
                // a single rebind, so parent and steps refresh in one pass.
                mDirtyFlags = 0x100L;
        }
        step1.invalidateAll();
        step2.invalidateAll();
        step3.invalidateAll();
        step4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1.hasPendingBindings()) {
            return true;
        }
        if (step2.hasPendingBindings()) {
            return true;
        }
        if (step3.hasPendingBindings()) {
            return true;
        }
        if (step4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setVmMain((MainVM) variable);
        }
        else if (75 == variableId) {
            setSheet((JoinSheet) variable);
        }
        else if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        }
        else if (97 == variableId) {
            setVmLogin((LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSheet(JoinSheet Sheet) {
        // Bit 0x80 is not read by executeBindings; the listeners read mSheet at click time, so the
        // new sheet is used at the next click.
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setVmLogin(LoginVM VmLogin) {
        // The three view model setters only store the reference; they set no dirty bit and request
        // no rebind.
        this.mVmLogin = VmLogin;
    }
    @Override
    public final void setVmMain(MainVM VmMain) {
        this.mVmMain = VmMain;
    }
    @Override
    public final void setVmSettings(SettingsVM VmSettings) {
        this.mVmSettings = VmSettings;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all four steps, so each included layout uses the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        step1.setLifecycleOwner(lifecycleOwner);
        step2.setLifecycleOwner(lifecycleOwner);
        step3.setLifecycleOwner(lifecycleOwner);
        step4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the main VM, 1 settings, 2 step1, 3 step3, 4 step2, 5 login and 6 step4; step2
        // and step3 sit in swapped slots. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((MainVM) object, fieldId);
            case 1 :
                return onChangeVmSettings((SettingsVM) object, fieldId);
            case 2 :
                return onChangeStep1((LayoutJoinStep1Binding) object, fieldId);
            case 3 :
                return onChangeStep3((LayoutJoinStep3Binding) object, fieldId);
            case 4 :
                return onChangeStep2((LayoutJoinStep2Binding) object, fieldId);
            case 5 :
                return onChangeVmLogin((LoginVM) object, fieldId);
            case 6 :
                return onChangeStep4((LayoutJoinStep4Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one rule: only field id 0 ORs its bit and returns true. The bits
     * are 0x1 main, 0x2 settings, 0x4 step1, 0x8 step3, 0x10 step2, 0x20 login and 0x40 step4.
     */
    private boolean onChangeVmMain(MainVM VmMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSettings(SettingsVM VmSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep1(LayoutJoinStep1Binding Step1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep3(LayoutJoinStep3Binding Step3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep2(LayoutJoinStep2Binding Step2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLogin(LoginVM VmLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep4(LayoutJoinStep4Binding Step4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // In every case a null sheet drops the click.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                JoinSheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.handleBack();
                }
                break;
            }
            case 2: {
                JoinSheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.onClick(view);
                }
                break;
            }
            case 3: {
                JoinSheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x100 from invalidateAll leads to local view work; bits 0x1 to 0x80 cause no local
        // update, although the steps below still run.
        if ((dirtyFlags & 0x100L) != 0) {
            // The two buttons are attached through setDebounceListener, while the image button
            // gets a plain listener.
            KBindingKt.setDebounceListener(this.progressButton, progressButtonClick);
            KBindingKt.setDebounceListener(this.button, buttonClick);
            this.imageButton.setOnClickListener(imageButtonClick);
        }
        // Steps run in order 1 to 4 on every pass, even when no local bit was set.
        executeBindingsOn(step1);
        executeBindingsOn(step2);
        executeBindingsOn(step3);
        executeBindingsOn(step4);
    }
}
