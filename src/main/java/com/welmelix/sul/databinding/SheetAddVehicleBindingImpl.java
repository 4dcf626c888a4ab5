/*
 * Concrete data binding for the add-vehicle sheet. The constructor maps 25 slots, the root at 0
 * and the listed ids at 1 to 24, and hands each view, cast to its type, to the base class. Each
 * setter stores its variable; the vehicle and the three picture strings also set a dirty bit and
 * request a rebind. executeBindings later pushes only the parts whose bit is set. setSheet instead
 * wires click listeners straight away.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.repo.data.Vehicle;
import com.welmelix.sul.ui.sheet.AddVehicleSheet;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.welmelix.sul.R;

public class SheetAddVehicleBindingImpl extends SheetAddVehicleBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the slot its view lands in within the bindings array, which the
        // constructor reads back by that index.
        sViewsWithIds.put(R.id.vehicleTypeInput, 1);
        sViewsWithIds.put(R.id.vehicleTypeLayout, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        sViewsWithIds.put(R.id.photo1Image, 5);
        sViewsWithIds.put(R.id.photo2Image, 6);
        sViewsWithIds.put(R.id.photo1Card, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.yearLayout, 9);
        sViewsWithIds.put(R.id.makeInput, 10);
        sViewsWithIds.put(R.id.makeLayout, 11);
        sViewsWithIds.put(R.id.plateEdit, 12);
        sViewsWithIds.put(R.id.hintText, 13);
        sViewsWithIds.put(R.id.photoIcon, 14);
        sViewsWithIds.put(R.id.photo2Card, 15);
        sViewsWithIds.put(R.id.photo3Image, 16);
        sViewsWithIds.put(R.id.photo3Card, 17);
        sViewsWithIds.put(R.id.modelInput, 18);
        sViewsWithIds.put(R.id.loadingFrame, 19);
        sViewsWithIds.put(R.id.statusText, 20);
        sViewsWithIds.put(R.id.footerText, 21);
        sViewsWithIds.put(R.id.closeIcon, 22);
        sViewsWithIds.put(R.id.backIcon, 23);
        sViewsWithIds.put(R.id.file1_delete, 24);
    }

    /**
     * All bits start set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows them to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SheetAddVehicleBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private SheetAddVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AutoCompleteTextView) bindings[1]
            , (TextInputLayout) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (MaterialCardView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (TextInputLayout) bindings[9]
            , (AutoCompleteTextView) bindings[10]
            , (TextInputLayout) bindings[11]
            , (TextInputEditText) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (ImageView) bindings[14]
            , (MaterialCardView) bindings[15]
            , (ImageView) bindings[16]
            , (MaterialCardView) bindings[17]
            , (AutoCompleteTextView) bindings[18]
            , (FrameLayout) bindings[19]
            , (TextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            );
        ((View) bindings[0]).setTag(null);
        // The root gets this binding as its tag, after the root view's own tag was cleared just
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so a
                // full invalidation redraws the plate field and all three pictures.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A known id with a value of the wrong type throws ClassCastException in the cast. An
        // unknown id stores nothing and returns false.
        if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        }
        else if (98 == variableId) {
            setVmMain((MainVM) variable);
        }
        else if (91 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (62 == variableId) {
            setPhoto1img((String) variable);
        }
        else if (63 == variableId) {
            setPhoto2img((String) variable);
        }
        else if (40 == variableId) {
            setFile1img((String) variable);
        }
        else if (75 == variableId) {
            setSheet((AddVehicleSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSettings(SettingsVM VmSettings) {
        // The settings and main view models are only stored. executeBindings reads neither, so no
        // dirty bit or rebind is needed.
        this.mVmSettings = VmSettings;
    }

    @Override
    public void setVmMain(MainVM VmMain) {
        this.mVmMain = VmMain;
    }

    @Override
    public void setVehicle(Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so an update made during a pass survives into the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setPhoto1img(String Photo1img) {
        this.mPhoto1img = Photo1img;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPhoto2img(String Photo2img) {
        this.mPhoto2img = Photo2img;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setFile1img(String File1img) {
        this.mFile1img = File1img;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setSheet(AddVehicleSheet Sheet) {
        this.mSheet = Sheet;
        // the layout's android:onClick="@{sheet::onClick}" views
        for (int id : new int[] {R.id.close, R.id.apply_btn, R.id.plate_edit, R.id.file1_icon, R.id.file1_delete,
                R.id.photo1, R.id.photo1_delete, R.id.photo2, R.id.photo2_delete}) {
            // Every listed id must exist under the root; otherwise findViewById returns null and
            // the call throws. A null sheet clears the listeners.
            getRoot().findViewById(id).setOnClickListener(Sheet == null ? null : Sheet::onClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Dirty bits: 0x1 vehicle, 0x2 photo1img, 0x4 photo2img, 0x8 file1img, 0x10 full invalidation. The plate
        // field shows the vehicle's number; each picture (a picked file's path or the saved photo's url) shows in
        // the preview its delete control clears. A null picture leaves the preview as it is.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null vehicle clears the plate text rather than leaving the old number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateEdit, mVehicle == null ? null : mVehicle.getVehicleNum());
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.welmelix.sul.binding.KBindingKt.bindImageFromUrl(this.closeIcon, mPhoto1img);
        }
        // Example: after only setPhoto2img the flags are 0x4. 0x4 & 0x14 is nonzero, so this
        // picture rebinds, while 0x4 & 0x11 and the other masks give zero and leave their views
        // alone.
        if ((dirtyFlags & 0x14L) != 0) {
            com.welmelix.sul.binding.KBindingKt.bindImageFromUrl(this.backIcon, mPhoto2img);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.welmelix.sul.binding.KBindingKt.bindImageFromUrl(this.photo3Image, mFile1img);
        }
    }
}
