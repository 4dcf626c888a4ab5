/*
 * Binds one CommuComment row to its views and shows or hides the included ad layout and rootLayout
 * from MapVM state. Callers pass values through setVariable, which stores each one, sets a dirty
 * bit and requests a rebind. MapVM property changes arrive in onFieldChange through the observer
 * held in slot 0. executeBindings later takes a snapshot of the bits, clears them under the lock
 * and pushes only the values whose group mask overlaps the snapshot, then runs the included ad
 * binding. A click on mboundView1 goes to the ItemClickListener with the item's content id.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.repo.data.CommuComment;
import com.welmelix.sul.ui.vm.MapVM;

/**
 * Implementing the Listener lets the click wrapper created in the constructor call back into
 * _internalCallbackOnClick with its source id.
 */
public class ItemCommuNormalMyCommentBindingImpl extends ItemCommuNormalMyCommentBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen view slots are used; the root at slot 0 includes the ad layout, which
        // mapBindings places at index 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_commu_comment_list_googlead"},
            new int[] {10},
            new int[] {com.welmelix.sul.R.layout.layout_ad_commu_comment_list_googlead});
        // These views have ids but no expressions, so they only get slots 11 and 12 for
        // mapBindings to locate them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welmelix.sul.R.id.like_count_text, 11);
        sViewsWithIds.put(com.welmelix.sul.R.id.like_icon, 12);
    }
    // views
    @NonNull
    public final LayoutAdCommuCommentListGoogleadBinding googleadBinding;
    /**
     * This is the view at slot 1; it receives the click listener, and the click handler reads
     * string resources through it.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    // variables
    @androidx.annotation.Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback1;

    /**
     * Resolves the inflated tree into the 13-slot array, then delegates to the private
     * constructor.
     */
    public ItemCommuNormalMyCommentBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCommuNormalMyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base class in its parameter order, taken by slot index, which does not
        // follow field order (commentText is slot 9, rootLayout slot 2).
        super(bindingComponent, root
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the marker tags that mapBindings relied on, so the views no longer carry them.
        this.commentText.setTag(null);
        this.timeText.setTag(null);
        this.userIdText.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.moreIcon.setTag(null);
        this.googleadBinding = (LayoutAdCommuCommentListGoogleadBinding) bindings[10];
        // Registers the ad layout's binding as a child so this binding can invalidate, query and
        // execute it.
        setContainedBinding(this.googleadBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view back to this instance, so a lookup of the binding from the root
        // returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with the full-invalidation bit, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone is enough, because every group mask in executeBindings includes
                // it, and it is the only bit that attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        googleadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the ad binding also counts, since executeBindings ends by running it.
        if (googleadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 49 is the item, 5 the adapter position, 38 the click holder and 94 the view model;
        // any other id returns false so the caller knows it was not consumed.
        if (49 == variableId) {
            this.mItem = (CommuComment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else if (5 == variableId) {
            // The Integer is unboxed into an int field, so a null value throws
            // NullPointerException here.
            this.mAdapterPosition = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        }
        else if (94 == variableId) {
            MapVM Vm = (MapVM) variable;
            // Moves the slot-0 observer onto the new MapVM, so its later property changes reach
            // onFieldChange.
            updateRegistration(0, Vm);
            this.mVm = Vm;
            synchronized(this) {
                // Bit 0x1 feeds both MapVM groups, masks 0x51 for the ad and 0x61 for rootLayout.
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
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        googleadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the MapVM, is observed; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the changed property id to the bit of the group that depends on it; returning true
     * makes the base class schedule a rebind.
     */
    private boolean onChangeVm(com.welmelix.sul.ui.vm.MapVM VmObj, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // adPlatform
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // commuCommentVisible
        else if (fieldId == 20) {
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCmtText = null;
        // Fields are read once into locals, so the whole pass works from one set of values.
        int adapterPosition = mAdapterPosition;
        java.lang.String itemCrtDt = null;
        int commuCommentVisibleViewVISIBLEViewGONE = 0;
        java.lang.String adPlatform = null;
        boolean commuCommentVisible = false;
        java.lang.String itemCmtUserId = null;
        int vmAdPlatformGoogleAdViewVisibleViewGone = 0;
        boolean vmAdPlatformGoogleAd = false;
        com.welmelix.sul.repo.data.CommuComment item = mItem;
        java.lang.String itemContentIsDel = null;
        java.lang.String itemContentThumbnail = null;
        java.lang.String itemContentTitle = null;
        com.welmelix.sul.ui.vm.MapVM vm = mVm;

        // 0x71 covers the view model, its two observed properties and full invalidation.
        if ((dirtyFlags & 0x71L) != 0) {


                // Example: with a null vm, adPlatform stays null and "GoogleAd".equals(null) is
                // false, so the ad root is GONE; a vm returning "GoogleAd" makes it VISIBLE.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (vm != null) {
                        // read Vm.getAdPlatform()
                        adPlatform = vm.getAdPlatform();
                    }

                    // read "GoogleAd".equals(Vm.getAdPlatform())
                    vmAdPlatformGoogleAd = "GoogleAd".equals(adPlatform);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(vmAdPlatformGoogleAd) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read "GoogleAd".equals(Vm.getAdPlatform()) ? View.VISIBLE : View.GONE
                    vmAdPlatformGoogleAdViewVisibleViewGone = ((vmAdPlatformGoogleAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // commuCommentVisible starts false, so a null vm hides rootLayout.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (vm != null) {
                            // read Vm.getCommuCommentVisible()
                            commuCommentVisible = vm.getCommuCommentVisible();
                        }
                        if(commuCommentVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }

                        // read Vm.getCommuCommentVisible() ? View.VISIBLE : View.GONE
                        commuCommentVisibleViewVISIBLEViewGONE = ((commuCommentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Item fields are re-read only when the item changed or on full invalidation; a null item
        // leaves every string null, and those nulls go to the adapters below.
        if ((dirtyFlags & 0x42L) != 0) {



                if (item != null) {
                    // read Item.cmtText
                    itemCmtText = item.getCmtText();
                    // read Item.contentThumbnail
                    itemContentThumbnail = item.getContentThumbnail();
                    // read Item.contentIsDel
                    itemContentIsDel = item.getContentIsDel();
                    // read Item.crtDt
                    itemCrtDt = item.getCrtDt();
                    // read Item.cmtUserId
                    itemCmtUserId = item.getCmtUserId();
                    // read Item.contentTitle
                    itemContentTitle = item.getContentTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {

            // Besides the comment, time and user id text, the content title, thumbnail and
            // deletion flag drive the other views through the KBindingKt adapters.
            TextViewBindingAdapter.setText(this.commentText, itemCmtText);
            KBindingKt.bindRelativeTime(this.timeText, itemCrtDt);
            TextViewBindingAdapter.setText(this.userIdText, itemCmtUserId);
            KBindingKt.bindImageOrHide(this.avatarImage, itemContentThumbnail, itemContentIsDel);
            KBindingKt.bindVisibilityFlag(this.likeIcon, itemContentIsDel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, itemContentTitle);
            KBindingKt.bindGoneIfEmpty(this.moreIcon, itemContentIsDel, null, itemContentThumbnail);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.rootLayout.setVisibility(commuCommentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.googleadBinding.getRoot().setVisibility(vmAdPlatformGoogleAdViewVisibleViewGone);
        }
        // Pushes the adapter position into the ad binding, which records it for its own pass.
        if ((dirtyFlags & 0x48L) != 0) {

            this.googleadBinding.setAdapterPosition(adapterPosition);
        }
        // The listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Runs the included binding's pending work after this pass has pushed its values into it.
        executeBindingsOn(googleadBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.welmelix.sul.repo.data.CommuComment item = mItem;
        // eventHolder
        com.welmelix.sul.impl.ItemClickListener eventHolder = mEventHolder;


        // Nothing happens unless both the listener holder and the item are set; sourceId is not
        // checked, because mCallback1 is the only wrapper this class creates.
        boolean eventHolderJavaLangObjectNull = false;
        java.lang.String itemContentId = null;
        // eventHolder != null
        eventHolderJavaLangObjectNull = (eventHolder) != (null);
        if (eventHolderJavaLangObjectNull) {


            // item != null
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                // item.getContentId()
                itemContentId = item.getContentId();

                // Passes the clicked view, the item's content id and the TYPE_COMMU_REC string
                // resource.
                eventHolder.onClick(callbackArg_0, itemContentId, mboundView1.getResources().getString(R.string.TYPE_COMMU_REC));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): item
        flag 2 (0x4L): eventHolder
        flag 3 (0x8L): adapterPosition
        flag 4 (0x10L): vm.getAdPlatform()
        flag 5 (0x20L): vm.getCommuCommentVisible()
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.getCommuCommentVisible() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.getCommuCommentVisible() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): "GoogleAd".equals(vm.getAdPlatform()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): "GoogleAd".equals(vm.getAdPlatform()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
