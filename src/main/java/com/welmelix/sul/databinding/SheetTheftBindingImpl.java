/*
 * Binds the theft sheet layout to this object. The constructor resolves 30 views by id into the
 * superclass fields, using the table below. The five variable setters store the values passed
 * through setVariable or called directly, and setSheet also wires the sheet's onClick to eight
 * views. Rebinding follows mDirtyFlags under this object's lock: invalidateAll marks it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view. No setter marks the flags and onFieldChange returns false, so of the variables only
 * the sheet has a visible effect on the views.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelix.sul.repo.data.Theft;
import com.welmelix.sul.ui.sheet.TheftSheet;
import com.welmelix.sul.ui.vm.MainVM;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.welmelix.sul.R;

public class SheetTheftBindingImpl extends SheetTheftBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 30 match the
     * order of the superclass constructor arguments below, so adding a view means a new slot in
     * both places and a count larger than 31.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.typeDropdown, 1);
        sViewsWithIds.put(R.id.typeLayout, 2);
        sViewsWithIds.put(R.id.photo1Button, 3);
        sViewsWithIds.put(R.id.photo2Button, 4);
        sViewsWithIds.put(R.id.brandLayout, 5);
        sViewsWithIds.put(R.id.brandDropdown, 6);
        sViewsWithIds.put(R.id.modelLayout, 7);
        sViewsWithIds.put(R.id.modelInput, 8);
        sViewsWithIds.put(R.id.plateLayout, 9);
        sViewsWithIds.put(R.id.photo1Card, 10);
        sViewsWithIds.put(R.id.photo2Card, 11);
        sViewsWithIds.put(R.id.colorDropdown, 12);
        sViewsWithIds.put(R.id.photoContainer, 13);
        sViewsWithIds.put(R.id.infoCard, 14);
        sViewsWithIds.put(R.id.remarkText, 15);
        sViewsWithIds.put(R.id.photo1Image, 16);
        sViewsWithIds.put(R.id.plateInput, 17);
        sViewsWithIds.put(R.id.dateLayout, 18);
        sViewsWithIds.put(R.id.dateDropdown, 19);
        sViewsWithIds.put(R.id.timeDropdown, 20);
        sViewsWithIds.put(R.id.descInput, 21);
        sViewsWithIds.put(R.id.buttonRow, 22);
        sViewsWithIds.put(R.id.titleText, 23);
        sViewsWithIds.put(R.id.subtitleText, 24);
        sViewsWithIds.put(R.id.reasonDropdown, 25);
        sViewsWithIds.put(R.id.hintText1, 26);
        sViewsWithIds.put(R.id.hintText2, 27);
        sViewsWithIds.put(R.id.photo2Image, 28);
        sViewsWithIds.put(R.id.photo3Image, 29);
        sViewsWithIds.put(R.id.dropTarget, 30);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SheetTheftBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 31 is the slot count: slot 0 plus the 30 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private SheetTheftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AutoCompleteTextView) bindings[1]
            , (TextInputLayout) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (TextInputLayout) bindings[5]
            , (AutoCompleteTextView) bindings[6]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[9]
            , (MaterialCardView) bindings[10]
            , (MaterialCardView) bindings[11]
            , (AutoCompleteTextView) bindings[12]
            , (FrameLayout) bindings[13]
            , (CardView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            , (TextInputEditText) bindings[17]
            , (TextInputLayout) bindings[18]
            , (AutoCompleteTextView) bindings[19]
            , (AutoCompleteTextView) bindings[20]
            , (TextInputEditText) bindings[21]
            , (LinearLayout) bindings[22]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AutoCompleteTextView) bindings[25]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (View) bindings[30]
            );
        ((View) bindings[0]).setTag(null);
        // After slot 0's tag is cleared, setRootTag stores this binding on root, so
        // ViewDataBinding can find the binding again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, here, in
        // hasPendingBindings and in executeBindings; requestRebind runs after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Variable ids are matched one at a time. A value of another type passed for a known id
        // throws ClassCastException from the cast, while null passes any cast.
        if (62 == variableId) {
            setPhoto1img((String) variable);
        }
        else if (63 == variableId) {
            setPhoto2img((String) variable);
        }
        else if (75 == variableId) {
            setSheet((TheftSheet) variable);
        }
        else if (98 == variableId) {
            setVmMain((MainVM) variable);
        }
        else if (49 == variableId) {
            setItem((Theft) variable);
        }
        else {
            // False tells the caller that this layout has no such variable, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoto1img(String Photo1img) {
        // The setters only store the value. They set no dirty bit and request no rebind, so the
        // views are not updated from it.
        this.mPhoto1img = Photo1img;
    }

    @Override
    public void setPhoto2img(String Photo2img) {
        this.mPhoto2img = Photo2img;
    }

    @Override
    public void setSheet(TheftSheet Sheet) {
        this.mSheet = Sheet;
        // the layout's android:onClick="@{sheet::onClick}" views
        for (int id : new int[] {R.id.actionIv, R.id.placeIv, R.id.ic_calendar, R.id.ic_time, R.id.vehicleImage,
                R.id.policeImg, R.id.btnSave, R.id.btnStopTheft}) {
            // Each call looks up the eight views under the root again and replaces their
            // listeners. A null sheet clears them. The method reference is bound to this Sheet, so
            // a later setSheet with another sheet takes over the clicks.
            getRoot().findViewById(id).setOnClickListener(Sheet == null ? null : Sheet::onClick);
        }
    }

    @Override
    public void setVmMain(MainVM VmMain) {
        this.mVmMain = VmMain;
    }

    @Override
    public void setItem(Theft Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in a watched field never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state that invalidateAll began; no view is
            // written here.
            mDirtyFlags = 0;
        }
    }
}
