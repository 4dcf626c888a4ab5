/*
 * Binds one alarm list row: it copies a Pushs item's title and content into two text views and,
 * from the view model's ad platform, shows one of two included ad layouts while handing both of
 * them the row's adapter position. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind: 0x1 view model, 0x2 item, 0x4 adapter position, 0x10 ad platform, 0x20 full
 * rebind. executeBindings takes and clears those bits, applies only the parts whose mask matches,
 * then flushes the two included bindings. The constructor must map the views, then link the
 * included bindings, then call invalidateAll.
 */
package com.welmelix.sul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.Pushs;
import com.welmelix.sul.ui.vm.AlarmVM;

public class ItemAlarmBindingImpl extends ItemAlarmBinding {

    /**
     * Root slot 0 includes the Google ad layout, which lands in binding slot 3, and the other ad
     * layout, which lands in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids without expressions map to slots 5 to 9; with the root, the two text views in slots
     * 1 and 2 and the includes, this fills the 10-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_alarm_list_googlead", "layout_ad_alarm_list"},
            new int[] {3, 4},
            new int[] {com.welmelix.sul.R.layout.layout_ad_alarm_list_googlead,
                com.welmelix.sul.R.layout.layout_ad_alarm_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welmelix.sul.R.id.constraintLayout2, 5);
        sViewsWithIds.put(com.welmelix.sul.R.id.constraint2, 6);
        sViewsWithIds.put(com.welmelix.sul.R.id.dot, 7);
        sViewsWithIds.put(com.welmelix.sul.R.id.arrow, 8);
        sViewsWithIds.put(com.welmelix.sul.R.id.divider, 9);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;
    // included layouts
    public final LayoutAdAlarmListGoogleadBinding googleAdBinding;
    public final LayoutAdAlarmListBinding adListBinding;

    public ItemAlarmBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Walks the inflated tree once and returns the views and included bindings indexed by
        // slot; the private constructor casts each slot to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to find these views; they are not needed
        // after mapping.
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        this.googleAdBinding = (LayoutAdAlarmListGoogleadBinding) bindings[3];
        // Links the included binding to this one as its parent binding.
        setContainedBinding(this.googleAdBinding);
        LinearLayout rootContainer = (LinearLayout) bindings[0];
        rootContainer.setTag(null);
        this.adListBinding = (LayoutAdAlarmListBinding) bindings[4];
        setContainedBinding(this.adListBinding);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must come after both included bindings are assigned, because invalidateAll invalidates
        // them too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings (0x22,
                // 0x31, 0x24), so the next pass redoes text, visibility and position.
                mDirtyFlags = 0x20L;
        }
        // Each included layout keeps its own dirty state, so each is invalidated separately.
        googleAdBinding.invalidateAll();
        adListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bit of its own, the row is still pending if either included layout is.
        if (googleAdBinding.hasPendingBindings()) {
            return true;
        }
        if (adListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 49, 5 and 94 each set a dirty bit and request a rebind; the event holder (38) is
        // only stored and schedules no pass. Any other id returns false.
        if (49 == variableId) {
            setItem((Pushs) variable);
        }
        else if (5 == variableId) {
            // Unboxes the Integer, so a null value throws NullPointerException.
            setAdapterPosition((Integer) variable);
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
        }
        else if (94 == variableId) {
            AlarmVM vm = (AlarmVM) variable;
            // Observes the new view model in local field 0, so its property changes reach
            // onFieldChange.
            updateRegistration(0, vm);
            this.mVm = vm;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(94);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layouts the same lifecycle owner as this row.
        googleAdBinding.setLifecycleOwner(lifecycleOwner);
        adListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(Pushs Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: with only 0x2 set, 0x2 & 0x22 is nonzero so title and content are
            // rewritten, while 0x2 & 0x31 and 0x2 & 0x24 are zero, so ad visibility and positions
            // stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setAdapterPosition(int AdapterPosition) {
        this.mAdapterPosition = AdapterPosition;
        synchronized(this) {
            // Bit 0x4 only re-pushes the position into both included bindings, through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setVariable; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((AlarmVM) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change affects this row; property ids other than 0
     * and 3 are ignored.
     */
    private boolean onChangeVm(AlarmVM Vm, int fieldId) {
        // 0: the view model as a whole, 3: its ad platform
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // Bit 0x10 falls in mask 0x31, so an ad platform change recomputes only the ad
                    // visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a bit ORed in by a setter after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pushs item = mItem;
        int adapterPosition = mAdapterPosition;
        AlarmVM vm = mVm;
        String itemTitle = null;
        String itemContent = null;
        int vmAdPlatformEqualsJavaLangStringGoogleAdViewVISIBLEViewGONE = 0;
        int vmAdPlatformEqualsJavaLangStringGoogleAdViewGONEViewVISIBLE = 0;
        String vmAdPlatform = null;
        boolean vmAdPlatformEqualsJavaLangStringGoogleAd = false;

        if ((dirtyFlags & 0x22L) != 0) {
            // A null item leaves both strings null, so both text views get null text.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.content
                itemContent = item.getContent();
            }
        }
        // A null view model or null platform counts as not equal to "GoogleAd". Example: platform
        // "GoogleAd" gives VISIBLE for the slot 3 layout and GONE for slot 4; anything else gives
        // the reverse.
        if ((dirtyFlags & 0x31L) != 0) {
            if (vm != null) {
                // read vm.adPlatform
                vmAdPlatform = vm.getAdPlatform();
            }


            // read vm.adPlatform.equals("GoogleAd")
            vmAdPlatformEqualsJavaLangStringGoogleAd = (vmAdPlatform != null) ? (vmAdPlatform.equals("GoogleAd")) : false;
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdPlatformEqualsJavaLangStringGoogleAd) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read vm.adPlatform.equals("GoogleAd") ? View.VISIBLE : View.GONE
            vmAdPlatformEqualsJavaLangStringGoogleAdViewVISIBLEViewGONE = ((vmAdPlatformEqualsJavaLangStringGoogleAd) ? (View.VISIBLE) : (View.GONE));
            // read vm.adPlatform.equals("GoogleAd") ? View.GONE : View.VISIBLE
            vmAdPlatformEqualsJavaLangStringGoogleAdViewGONEViewVISIBLE = ((vmAdPlatformEqualsJavaLangStringGoogleAd) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, itemContent);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The two values are always opposite, so after this step exactly one ad layout is
            // visible.
            this.googleAdBinding.getRoot().setVisibility(vmAdPlatformEqualsJavaLangStringGoogleAdViewVISIBLEViewGONE);
            this.adListBinding.getRoot().setVisibility(vmAdPlatformEqualsJavaLangStringGoogleAdViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.googleAdBinding.setAdapterPosition(adapterPosition);
            this.adListBinding.setAdapterPosition(adapterPosition);
        }
        // Included bindings run last, after the new position has been set on them, so they bind it
        // in this same pass.
        executeBindingsOn(this.googleAdBinding);
        executeBindingsOn(this.adListBinding);
    }
}
