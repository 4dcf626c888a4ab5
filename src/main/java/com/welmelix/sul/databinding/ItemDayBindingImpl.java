/*
 * Binds one day row. It shows a day string in a text view and flips two divider views depending on
 * whether the bound history view model's current day equals that string. Setters and change
 * callbacks only record bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits and pushes values into the views whose bits were set. The view model is
 * registered as observable slot 0, so its property changes come back through onFieldChange and
 * mark the row dirty too.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.R;
import com.welmelix.sul.ui.vm.HistoryVM;

public class ItemDayBindingImpl extends ItemDayBinding  {

    /**
     * Maps four layout view ids to slots 4 to 7 of the array that mapBindings fills, so those
     * views can be picked out by index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 4);
        sViewsWithIds.put(R.id.day_text, 5);
        sViewsWithIds.put(R.id.top_divider, 6);
        sViewsWithIds.put(R.id.day_text_last, 7);
    }
    public final View bottomDivider;
    public final View topDivider;

    /**
     * Walks the inflated root into an 8-slot array with no included layouts and hands it to the
     * private constructor, which picks the views out by slot.
     */
    public ItemDayBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 5, 4 and 3 go to the base class in its constructor's parameter order. Slots 1
        // and 2 are kept here as the two divider views.
        super(bindingComponent, root
            , (View) bindings[7]
            , (View) bindings[5]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        // Tags on the bound views are cleared once mapping has read them, and setRootTag then
        // records this binding on the root view.
        this.dayText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.bottomDivider = (View) bindings[1];
        this.bottomDivider.setTag(null);
        this.topDivider = (View) bindings[2];
        this.topDivider.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x8 alone is enough because
                // every mask executeBindings tests includes it.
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
        if (96 == variableId) {
            HistoryVM vmHistory = (HistoryVM) variable;
            // Registers the model as observable slot 0, so later property changes on it reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, vmHistory);
            this.mVmHistory = vmHistory;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(96);
            super.requestRebind();
        }
        else if (28 == variableId) {
            this.mDay = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHistory((HistoryVM) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (a change to all properties) marks the model bit 0x1, and id 25 marks 0x4. Both
     * feed the 0xf mask in executeBindings. Returning true tells the caller a rebind is needed.
     * Other ids return false.
     */
    private boolean onChangeVmHistory(HistoryVM VmHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change that lands
        // during this pass stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String curDayVmHistory = null;
        com.welmelix.sul.ui.vm.HistoryVM vmHistory = mVmHistory;
        java.lang.String day = mDay;
        boolean vmHistoryCurDayequalsDay = false;
        int vmHistoryCurDayequalsDayViewGONEViewVISIBLE = 0;
        int vmHistoryCurDayequalsDayViewVISIBLEViewGONE = 0;

        // Any of the four bits triggers recomputing the match. A null model or a null curDay
        // leaves the match false. With curDay "Mon" and day "Mon" the match is true, so the top
        // divider becomes GONE and the bottom one VISIBLE; any mismatch gives the reverse.
        if ((dirtyFlags & 0xfL) != 0) {



                if (vmHistory != null) {
                    // read vmHistory.curDay
                    curDayVmHistory = vmHistory.getCurDay();
                }


                if (curDayVmHistory != null) {
                    // read vmHistory.curDay.equals(day)
                    vmHistoryCurDayequalsDay = curDayVmHistory.equals(day);
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(vmHistoryCurDayequalsDay) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // read vmHistory.curDay.equals(day) ? View.GONE : View.VISIBLE
                vmHistoryCurDayequalsDayViewGONEViewVISIBLE = ((vmHistoryCurDayequalsDay) ? (View.GONE) : (View.VISIBLE));
                // read vmHistory.curDay.equals(day) ? View.VISIBLE : View.GONE
                vmHistoryCurDayequalsDayViewVISIBLEViewGONE = ((vmHistoryCurDayequalsDay) ? (View.VISIBLE) : (View.GONE));
        }

        // The text is rewritten only when the day bit 0x2 or the invalidate bit 0x8 is set. A
        // model change alone leaves the text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dayText, day);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.topDivider.setVisibility(vmHistoryCurDayequalsDayViewGONEViewVISIBLE);
            this.bottomDivider.setVisibility(vmHistoryCurDayequalsDayViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmHistory
        flag 1 (0x2L): day
        flag 2 (0x4L): vmHistory.curDay
        flag 3 (0x8L): all (invalidateAll)
    flag mapping end*/
}
