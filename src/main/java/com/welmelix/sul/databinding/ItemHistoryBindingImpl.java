/*
 * Binds one history list row to a usage record and the history view model. Three text views show
 * or hide by the record's strings, each going GONE when its string is null or empty. The model's
 * ad platform picks which of two included ad layouts is shown, and the adapter position is passed
 * on to both. Setters and model change callbacks only set dirty bits and request a rebind;
 * executeBindings copies the bits, updates the matching views, then runs the included bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the two included
 * bindings.
 */
package com.welmelix.sul.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.R;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Uses;
import com.welmelix.sul.ui.vm.HistoryVM;

public class ItemHistoryBindingImpl extends ItemHistoryBinding {

    /**
     * Declares that the root (slot 0) includes two layouts, bound into slots 4 and 5. The 28
     * matches the total slot count that mapBindings uses.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_history_list_googlead", "layout_ad_history_list"},
            new int[] {4, 5},
            new int[] {R.layout.layout_ad_history_list_googlead,
                R.layout.layout_ad_history_list});
        // Id-mapped views take slots 6 to 27 so mapBindings can collect them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.amount_text, 8);
        sViewsWithIds.put(R.id.status_text, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.icon_image, 11);
        sViewsWithIds.put(R.id.subtitle_text, 12);
        sViewsWithIds.put(R.id.pay_text, 13);
        sViewsWithIds.put(R.id.date_text, 14);
        sViewsWithIds.put(R.id.divider_view, 15);
        sViewsWithIds.put(R.id.footer_layout, 16);
        sViewsWithIds.put(R.id.badge_text, 17);
        sViewsWithIds.put(R.id.separator_view, 18);
        sViewsWithIds.put(R.id.action_icon, 19);
        sViewsWithIds.put(R.id.action_text, 20);
        sViewsWithIds.put(R.id.phone_text, 21);
        sViewsWithIds.put(R.id.address_text, 22);
        sViewsWithIds.put(R.id.remark_text, 23);
        sViewsWithIds.put(R.id.card_view_ad, 24);
        sViewsWithIds.put(R.id.card_view_ad_item, 25);
        sViewsWithIds.put(R.id.card_view_container, 26);
        sViewsWithIds.put(R.id.card_view_ad_header, 27);
    }
    public final LayoutAdHistoryListBinding mboundView01;
    public final LayoutAdHistoryListGoogleadBinding mboundView02;

    /**
     * Walks the root into 28 slots using both tables and passes the array to the private
     * constructor.
     */
    public ItemHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base class in its parameter order. For example, slot 1 becomes
        // titleText, slot 2 phoneText and slot 3 amountText.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[19]
            , (MaterialCardView) bindings[13]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[26]
            , (ConstraintLayout) bindings[27]
            , (View) bindings[6]
            , (ImageView) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (TextView) bindings[15]
            , (AppCompatTextView) bindings[23]
            , (View) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[18] );
        // Tags on the three bound text views and on the root layout are cleared once mapping is
        // done.
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.phoneText.setTag(null);
        this.mboundView02 = (LayoutAdHistoryListGoogleadBinding) bindings[4];
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.mboundView02);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutAdHistoryListBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so a full refresh also refills the two ad
        // layouts.
        mboundView02.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either included binding has unapplied changes, not only when
        // this one does.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((Uses) variable);
        }
        else if (38 == variableId) {
            // The click listener is stored without setting a dirty bit or requesting a rebind.
            this.mEventHolder = (ItemClickListener) variable;
        }
        else if (94 == variableId) {
            HistoryVM vm = (HistoryVM) variable;
            // Registers the model in observable slot 0 so its property changes arrive through
            // onFieldChange.
            updateRegistration(0, vm);
            this.mVm = vm;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(94);
            super.requestRebind();
        }
        else if (5 == variableId) {
            // Casting an Object with (int) casts it to Integer and unboxes it, so a null position
            // throws NullPointerException.
            setAdapterPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(Uses Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setAdapterPosition(int AdapterPosition) {
        this.mAdapterPosition = AdapterPosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((HistoryVM) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (all properties) sets the model bit 0x1, and id 3 sets 0x10, the ad platform bit.
     * Both fall inside the 0x31 mask that redoes the ad layout choice. Other ids return false and
     * cause no rebind.
     */
    private boolean onChangeVm(HistoryVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the setters' lock, so a change made during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmelix.sul.repo.data.Uses item = mItem;
        boolean shopTelIsEmpty = false;
        boolean tempInfoIsEmpty = false;
        boolean shopAddrIsEmpty = false;
        java.lang.String shopTel = null;
        java.lang.String shopAddr = null;
        int tempInfoIsEmptyViewGONEViewVISIBLE = 0;
        boolean adPlatformEqualsGoogleAd = false;
        java.lang.String tempInfo = null;
        com.welmelix.sul.ui.vm.HistoryVM vm = mVm;
        int adPlatformEqualsGoogleAdViewGONEViewVISIBLE = 0;
        java.lang.String adPlatform = null;
        int adPlatformEqualsGoogleAdViewVISIBLEViewGONE = 0;
        int adapterPosition = mAdapterPosition;
        int shopAddrTextViewGONEViewVISIBLE = 0;
        int shopTelTextViewGONEViewVISIBLE = 0;

        // Runs when the item bit 0x2 or the invalidate bit 0x20 is set. A null item leaves all
        // three strings null, which TextUtils.isEmpty treats as empty, so all three views go GONE.
        if ((dirtyFlags & 0x22L) != 0) {

                if (item != null) {
                    // read item.shopTel
                    shopTel = item.getShopTel();
                    // read item.tempPayText
                    tempInfo = item.getTempPayText();
                    // read item.shopAddr
                    shopAddr = item.getShopAddr();
                }


                // read TextUtils.isEmpty(item.shopTel)
                shopTelIsEmpty = TextUtils.isEmpty(shopTel);
                // read TextUtils.isEmpty(item.tempPayText)
                tempInfoIsEmpty = TextUtils.isEmpty(tempInfo);
                // read TextUtils.isEmpty(item.shopAddr)
                shopAddrIsEmpty = TextUtils.isEmpty(shopAddr);
            if((dirtyFlags & 0x22L) != 0) {
                if(shopTelIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(tempInfoIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(shopAddrIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read TextUtils.isEmpty(item.shopTel) ? View.GONE : View.VISIBLE
                shopTelTextViewGONEViewVISIBLE = ((shopTelIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(item.tempPayText) ? View.GONE : View.VISIBLE
                tempInfoIsEmptyViewGONEViewVISIBLE = ((tempInfoIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(item.shopAddr) ? View.GONE : View.VISIBLE
                shopAddrTextViewGONEViewVISIBLE = ((shopAddrIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x31 covers the model, its ad platform and full invalidation. Only an exact
        // "GoogleAd" match shows the first include (slot 4) and hides the second. A null model, a
        // null platform or any other value does the reverse.
        if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.adPlatform
                    adPlatform = vm.getAdPlatform();
                }


                if (adPlatform != null) {
                    // read vm.adPlatform.equals("GoogleAd")
                    adPlatformEqualsGoogleAd = adPlatform.equals("GoogleAd");
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(adPlatformEqualsGoogleAd) {
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }


                // read vm.adPlatform.equals("GoogleAd") ? View.VISIBLE : View.GONE
                adPlatformEqualsGoogleAdViewVISIBLEViewGONE = ((adPlatformEqualsGoogleAd) ? (View.VISIBLE) : (View.GONE));
                // read vm.adPlatform.equals("GoogleAd") ? View.GONE : View.VISIBLE
                adPlatformEqualsGoogleAdViewGONEViewVISIBLE = ((adPlatformEqualsGoogleAd) ? (View.GONE) : (View.VISIBLE));
        }

        // Visibility follows the record's strings: titleText by shopAddr, amountText by
        // tempPayText and phoneText by shopTel. With shopTel "" and a non-empty shopAddr,
        // phoneText goes GONE while titleText stays VISIBLE.
        if ((dirtyFlags & 0x22L) != 0) {
            this.titleText.setVisibility(shopAddrTextViewGONEViewVISIBLE);
            this.amountText.setVisibility(tempInfoIsEmptyViewGONEViewVISIBLE);
            this.phoneText.setVisibility(shopTelTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView02.getRoot().setVisibility(adPlatformEqualsGoogleAdViewVISIBLEViewGONE);
            this.mboundView01.getRoot().setVisibility(adPlatformEqualsGoogleAdViewGONEViewVISIBLE);
        }
        // Mask 0x28 is the position bit or full invalidation. The same position goes to both
        // includes, whichever one is visible.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView02.setAdapterPosition(adapterPosition);
            this.mboundView01.setAdapterPosition(adapterPosition);
        }
        // The included bindings run on every pass, whatever bits were set here, so their own
        // pending changes are applied now.
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView01);
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): item
        flag 3 (0x8L): adapterPosition
        flag 4 (0x10L): vm.adPlatform
        flag 5 (0x20L): all (invalidateAll)
    flag mapping end*/
}
