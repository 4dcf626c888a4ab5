/*
 * Binds one history item to four action buttons and a divider: visibility follows the item's shop
 * phone and state, and every button click goes to the same sheet handler. The constructor maps 6
 * views with no includes, passes buttons and divider to the superclass, and creates four listeners
 * with ids 1 to 4. It then calls invalidateAll, which sets 0x8. setItem (0x2) and setSheet (0x4)
 * OR bits and request a rebind. executeBindings snapshots and clears the bits, installs listeners
 * on 0x8 and recomputes visibility when 0x2 or 0x8 is set.
 */
package com.welmelix.sul.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.data.Uses;
import com.welmelix.sul.ui.sheet.HistorySheet;
import com.welmelix.sul.ui.vm.HistoryVM;

public class SheetHistoryBindingImpl extends SheetHistoryBinding implements OnClickListener.Listener {

    /**
     * Bit 0x1 marks a VM change, 0x2 a new item, 0x4 a new sheet and 0x8 a full invalidation; 0x10
     * to 0x80 are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final OnClickListener btnSecondClick;
    public final OnClickListener btnFirstClick;
    public final OnClickListener btnThirdClick;
    public final OnClickListener btnFourthClick;

    public SheetHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private SheetHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 2 is btnFirst, 5 btnSecond, 1 btnThird, 4
        // btnFourth, 3 the divider and 0 the root layout.
        super(bindingComponent, root
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[1]
            , (AppCompatButton) bindings[4]
            , (View) bindings[3]
            );
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.btnFourth.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        btnSecondClick = new OnClickListener(this, 4);
        btnFirstClick = new OnClickListener(this, 2);
        btnThirdClick = new OnClickListener(this, 1);
        btnFourthClick = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so one pass both installs listeners and recomputes
                // visibility, since 0x8 is inside the 0xa mask.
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
        // Ids 49, 75 and 96 route to the typed setters; any other id returns false.
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((Uses) variable);
        }
        else if (75 == variableId) {
            setSheet((HistorySheet) variable);
        }
        else if (96 == variableId) {
            setVmHistory((HistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(Uses Item) {
        // Bit 0x2 falls inside the 0xa mask, so the next pass recomputes all three visibilities
        // from the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setSheet(HistorySheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setVmHistory(HistoryVM VmHistory) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mVmHistory = VmHistory;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHistory((HistoryVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHistory(HistoryVM VmHistory, int fieldId) {
        // Only field id 0 of the observed VM sets bit 0x1 and asks for a rebind; no view update in
        // executeBindings depends on that bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // All four cases do the same thing, and a null sheet drops the click.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                HistorySheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.onClick(view);
                }
                break;
            }
            case 2: {
                HistorySheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.onClick(view);
                }
                break;
            }
            case 3: {
                HistorySheet sheet = this.mSheet;
                if (sheet != null) {
                    sheet.onClick(view);
                }
                break;
            }
            case 4: {
                HistorySheet sheet = this.mSheet;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Uses item = mItem;
        String itemShopTel = null;
        String itemState = null;
        // TextUtils.isEmpty(item.shopTel)
        boolean btnUnvisible = false;
        // item.state.equals("5")
        boolean itemStateEqual5 = false;
        int btnUnvisibleInt = 0;
        int btnVisibleInt = 0;

        // 0xa is 0x2 | 0x8, so this runs after setItem or invalidateAll. With a null item both
        // strings stay null: TextUtils.isEmpty(null) is true, so btnFirst and the divider become
        // GONE, and btnThird is GONE because no state matches.
        if ((dirtyFlags & 0xaL) != 0) {
            if (item != null) {
                itemShopTel = item.getShopTel();
                itemState = item.getState();
            }

            // A null or empty shop phone gives true; any non-empty string gives false.
            btnUnvisible = TextUtils.isEmpty(itemShopTel);
            if (itemState != null) {
                // The match is exact: a state of "5" shows btnThird, while "05" or " 5" leaves it
                // GONE.
                itemStateEqual5 = itemState.equals("5");
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(btnUnvisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(itemStateEqual5) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // hidden when there is no shop phone number
            btnUnvisibleInt = ((btnUnvisible) ? (View.GONE) : (View.VISIBLE));
            // shown only for state "5"
            btnVisibleInt = ((itemStateEqual5) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are installed only on a full invalidation; a later setSheet needs no reinstall
        // because each listener reads mSheet at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnFirst.setOnClickListener(btnFirstClick);
            this.btnSecond.setOnClickListener(btnSecondClick);
            this.btnThird.setOnClickListener(btnThirdClick);
            this.btnFourth.setOnClickListener(btnFourthClick);
        }
        // btnFirst and the divider share one visibility value, so they appear and disappear
        // together; btnSecond and btnFourth keep the visibility set in the layout.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnFirst.setVisibility(btnUnvisibleInt);
            this.btnThird.setVisibility(btnVisibleInt);
            this.divider.setVisibility(btnUnvisibleInt);
        }
    }
}
