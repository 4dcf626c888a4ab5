/*
 * Binds the first join step's layout. The constructor looks up views into a seven-slot array,
 * keeps the two views the base class needs and schedules a full rebind. Setting a variable only
 * stores it, and changes from either view model set a dirty bit. executeBindings acts only on the
 * full-rebind bit, where it sets the input layout's hint from a string resource.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;

public class LayoutJoinStep1BindingImpl extends LayoutJoinStep1Binding {

    /**
     * Maps view ids to their index in the array mapBindings fills. Indexes 0 and 1 are absent
     * because those views are located by their tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.iconImg, 3);
        sViewsWithIds.put(R.id.inputField, 4);
        sViewsWithIds.put(R.id.btnText, 5);
        sViewsWithIds.put(R.id.hintText, 6);
    }

    public LayoutJoinStep1BindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots cover every index from 0 to 6 used by the id map and the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutJoinStep1BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[4], (TextInputLayout) bindings[1]);
        // Clears the tags mapBindings used to locate this view and the root layout, so they do not
        // stay on the views.
        this.inputLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests a pass, so the hint is applied when the first
        // bindings run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other pending bits; only 0x8 matters to
                // executeBindings here.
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
        // Any id this layout does not declare returns false, so callers can tell the variable was
        // not consumed.
        if (98 == variableId) {
            setVmMain((MainVM) variable);
        }
        else if (75 == variableId) {
            setSheet((JoinSheet) variable);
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
    public final void setVmMain(MainVM VmMain) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since
        // executeBindings reads none of these variables.
        this.mVmMain = VmMain;
    }
    @Override
    public final void setSheet(JoinSheet Sheet) {
        this.mSheet = Sheet;
    }
    @Override
    public final void setVmLogin(LoginVM VmLogin) {
        this.mVmLogin = VmLogin;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((MainVM) object, fieldId);
            case 1 :
                return onChangeVmLogin((LoginVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(MainVM VmMain, int fieldId) {
        // Only a whole-object change is tracked; any specific property id returns false and marks
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLogin(LoginVM VmLogin, int fieldId) {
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
        // Snapshots and clears the bits under the same lock the change callbacks use, so bits set
        // while this pass runs are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // only applied on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            MeasurementUtils.setHintFromResource(this.inputLayout, R.string.phone_number_hint);
        }
    }

    // 0x1: vmMain, 0x2: vmLogin, 0x8: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
