/*
 * Binds one reply CommuComment row: text, relative date, user name and photo, a highlight color
 * for the selected comment, button visibility for the viewer's own comment, and the visibility of
 * the included ad layout. Setters and MapVM property changes set bits in mDirtyFlags and request a
 * rebind. executeBindings takes a snapshot of the bits and recomputes only the groups whose mask
 * overlaps them. Several values combine item and view model fields, so their masks carry both
 * bits, and the oneday flag decides whether the name and photo come from the item at all. Both
 * buttons forward clicks to the CommuPersistBottomFrag sheet.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.impl.ItemClickListener;

public class ItemCommuReplyBindingImpl extends ItemCommuReplyBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view slots are used; the root at slot 0 includes the ad layout at slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_commu_comment_list_googlead"},
            new int[] {7},
            new int[] {com.welmelix.sul.R.layout.layout_ad_commu_comment_list_googlead});
        sViewsWithIds = new android.util.SparseIntArray();
        // horizontal_line3 has an id but no expressions, so it only gets slot 8.
        sViewsWithIds.put(com.welmelix.sul.R.id.horizontal_line3, 8);
    }
    // views
    @NonNull
    public final LayoutAdCommuCommentListGoogleadBinding googleadBinding;
    // variables
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback10;
    /**
     * mCallback10 (source id 1) serves replyButton and mCallback11 (source id 2) serves
     * optionButton; both end in the same sheet call.
     */
    @Nullable
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback11;

    public ItemCommuReplyBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCommuReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are taken by slot index in the base constructor's order, for example userPhoto
        // from slot 1 and commentText from slot 6.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.commentText.setTag(null);
        this.dateText.setTag(null);
        this.userNameText.setTag(null);
        this.optionButton.setTag(null);
        this.userPhoto.setTag(null);
        this.replyButton.setTag(null);
        this.googleadBinding = (LayoutAdCommuCommentListGoogleadBinding) bindings[7];
        setContainedBinding(this.googleadBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        // Starts the first pass with only the full-invalidation bit set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every group mask built from the stored flags includes 0x400, so this recomputes
                // all groups; 0x400 alone also installs the click listeners and the reply label.
                mDirtyFlags = 0x400L;
        }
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
        // Most ids go through the typed setters, which set bits and request a rebind; id 38 only
        // stores the click holder.
        if (49 == variableId) {
            setItem((com.welmelix.sul.repo.data.CommuComment) variable);
        }
        else if (5 == variableId) {
            // setAdapterPosition takes an int, so a null Integer throws NullPointerException when
            // unboxed.
            setAdapterPosition((java.lang.Integer) variable);
        }
        else if (61 == variableId) {
            setOneday((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            this.mEventHolder = (ItemClickListener) variable;
        }
        else if (99 == variableId) {
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
        }
        else if (89 == variableId) {
            setUserId((java.lang.String) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable was not consumed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable com.welmelix.sul.repo.data.CommuComment Item) {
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setOneday(@Nullable java.lang.Boolean Oneday) {
        this.mOneday = Oneday;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public final void setSheet(@Nullable com.welmelix.sul.model.cluster.CommuPersistBottomFrag Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setUserId(@Nullable String UserId) {
        this.mUserId = UserId;
    }
    @Override
    public final void setVmMap(@Nullable com.welmelix.sul.ui.vm.MapVM VmMap) {
        updateRegistration(0, VmMap);
        this.mVmMap = VmMap;
        synchronized(this) {
            // Bit 0x1 re-evaluates both view model comparisons and the ad visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        googleadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to the bit of the one group that depends on it; fieldId 0 means
     * the whole object changed and reuses bit 0x1.
     */
    private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMapObj, int fieldId) {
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
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // userId
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // commuCommentId
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during the pass request a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMapAdPlatform = null;
        int commentTextColor = 0;
        Drawable userPhotoBackground = null;
        int replyButtonVisibility = 0;
        int optionButtonVisibility = 0;
        java.lang.String vmMapCommuCommentId = null;
        java.lang.String vmMapUserId = null;
        java.lang.String cmtUserName = null;
        boolean vmMapAdPlatformGoogleAd = false;
        java.lang.String itemCmtUserPhoto = null;
        java.lang.String userPhotoUrl = null;
        java.lang.String itemCmtText = null;
        int adapterPosition = mAdapterPosition;
        boolean vmMapCommuCommentIdItemCmtId = false;
        boolean oneday1 = false;
        java.lang.String itemCrtDt = null;
        java.lang.Boolean oneday = mOneday;
        com.welmelix.sul.repo.data.CommuComment item = mItem;
        boolean vmMapUserIdItemCmtUserId = false;
        int vmMapAdPlatformGoogleAdViewVisibleViewGone = 0;
        com.welmelix.sul.ui.vm.MapVM vmMap = mVmMap;
        java.lang.String itemCmtUserId = null;
        java.lang.String itemCmtId = null;

        // Loads the item fields that later groups compare or display; each sub-mask matches the
        // mask of the group that consumes the field.
        if ((dirtyFlags & 0x703L) != 0) {

                if ((dirtyFlags & 0x402L) != 0) {
                        if (item != null) {
                            // read item.cmtText
                            itemCmtText = item.getCmtText();
                            // read item.crtDt
                            itemCrtDt = item.getCrtDt();
                        }
                }
                // cmtUserId shares mask 0x503 with the view model user id comparison, so both are
                // fresh whenever it runs.
                if ((dirtyFlags & 0x503L) != 0) {
                        if (item != null) {
                            // read item.cmtUserId
                            itemCmtUserId = item.getCmtUserId();
                        }
                }
                if ((dirtyFlags & 0x603L) != 0) {
                        if (item != null) {
                            // read item.cmtId
                            itemCmtId = item.getCmtId();
                        }
                }
        }
        // Runs when the item or oneday changed; a null oneday unboxes to false.
        if ((dirtyFlags & 0x40aL) != 0) {

                // read oneday ?: false
                oneday1 = safeUnbox(oneday);
                // These local bits steer the item reads further down: 0x800800 is set only when
                // oneday is false, so the item's photo and name are read only then.
                if(oneday1) {
                        dirtyFlags |= 0x1001000L;
                }
                else {
                        dirtyFlags |= 0x800800L;
                }
                // The photo background depends only on oneday, so it uses the narrower mask 0x408.
                if ((dirtyFlags & 0x408L) != 0) {
                        if(oneday1) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }

                        // profile background depends on the oneday state
                        userPhotoBackground = AppCompatResources.getDrawable(userPhoto.getContext(), oneday1 ? R.drawable.bg_reply_photo_oneday : R.drawable.ic_profile_default);
                }
        }
        if ((dirtyFlags & 0x783L) != 0) {

                // itemCmtId was loaded above under the same mask. Example: vm commuCommentId "c1"
                // and item cmtId "c1" give the selected color, while a null vm or null id gives
                // the normal color.
                if ((dirtyFlags & 0x603L) != 0) {

                        if (vmMap != null) {
                            // read vmMap.getCommuCommentId()
                            vmMapCommuCommentId = vmMap.getCommuCommentId();
                        }

                        // read vmMap.getCommuCommentId().equals(item.cmtId)
                        vmMapCommuCommentIdItemCmtId = vmMapCommuCommentId != null && vmMapCommuCommentId.equals(itemCmtId);
                    if((dirtyFlags & 0x603L) != 0) {
                        if(vmMapCommuCommentIdItemCmtId) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                        // highlight the selected comment
                        commentTextColor = ((vmMapCommuCommentIdItemCmtId) ? (getColorFromResource(this.commentText, R.color.comment_text_selected)) : (getColorFromResource(this.commentText, R.color.comment_text)));
                }
                // Example: vm user id "u1" and item cmtUserId "u1" show optionButton and hide
                // replyButton; a null vm user id always shows reply and hides option.
                if ((dirtyFlags & 0x503L) != 0) {

                        if (vmMap != null) {
                            // read vmMap.getUserId()
                            vmMapUserId = vmMap.getUserId();
                        }

                        // read vmMap.getUserId().equals(item.cmtUserId)
                        vmMapUserIdItemCmtUserId = vmMapUserId != null && vmMapUserId.equals(itemCmtUserId);
                    if((dirtyFlags & 0x503L) != 0) {
                        if(vmMapUserIdItemCmtUserId) {
                                dirtyFlags |= 0x14000L;
                        }
                        else {
                                dirtyFlags |= 0xa000L;
                        }
                    }

                        // own comments show the option button instead of the reply button
                        replyButtonVisibility = ((vmMapUserIdItemCmtUserId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        optionButtonVisibility = ((vmMapUserIdItemCmtUserId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Any value other than "GoogleAd", including null from a missing vm, hides the ad
                // root.
                if ((dirtyFlags & 0x481L) != 0) {

                        if (vmMap != null) {
                            // read vmMap.getAdPlatform()
                            vmMapAdPlatform = vmMap.getAdPlatform();
                        }

                        // read "GoogleAd".equals(vmMap.getAdPlatform())
                        vmMapAdPlatformGoogleAd = vmMapAdPlatform != null && vmMapAdPlatform.equals("GoogleAd");
                    if((dirtyFlags & 0x481L) != 0) {
                        if(vmMapAdPlatformGoogleAd) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read "GoogleAd".equals(vmMap.getAdPlatform()) ? View.VISIBLE : View.GONE
                        vmMapAdPlatformGoogleAdViewVisibleViewGone = ((vmMapAdPlatformGoogleAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Reached only when the oneday branch above set these local bits in this pass.
        if ((dirtyFlags & 0x800800L) != 0) {
                if ((dirtyFlags & 0x800000L) != 0) {
                        if (item != null) {
                            // read item.cmtUserPhoto
                            itemCmtUserPhoto = item.getCmtUserPhoto();
                        }
                }
                if ((dirtyFlags & 0x800L) != 0) {
                        if (item != null) {
                            // read item.cmtUserName
                            cmtUserName = item.getCmtUserName();
                        }
                }
        }
        // For oneday rows this replaces the name with the anonymous nickname and the photo URL
        // with null; other rows keep what the item returned, including null.
        if ((dirtyFlags & 0x40aL) != 0) {
                // oneday users get a fixed name and no photo
                if (oneday1) {
                    cmtUserName = userNameText.getResources().getString(R.string.anonymous_nickname);
                }
                userPhotoUrl = ((oneday1) ? (null) : (itemCmtUserPhoto));
        }
        // batch finished
        if ((dirtyFlags & 0x402L) != 0) {

            TextViewBindingAdapter.setText(this.commentText, itemCmtText);
            KBindingKt.bindRelativeTime(this.dateText, itemCrtDt);
            // The buttons carry the current item as their tag, so it can be reached from the view
            // the sheet receives on click.
            this.optionButton.setTag(item);
            this.replyButton.setTag(item);
        }
        if ((dirtyFlags & 0x603L) != 0) {

            this.commentText.setTextColor(commentTextColor);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            TextViewBindingAdapter.setText(this.userNameText, cmtUserName);
            KBindingKt.bindImageFromUrl(this.userPhoto, userPhotoUrl);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The listeners and the HTML-parsed reply label depend on no variable, so they are set
            // only on full invalidation.
            this.optionButton.setOnClickListener(mCallback11);
            this.replyButton.setOnClickListener(mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyButton, android.text.Html.fromHtml(replyButton.getResources().getString(R.string.reply_label)));
        }
        if ((dirtyFlags & 0x503L) != 0) {

            this.optionButton.setVisibility(optionButtonVisibility);
            this.replyButton.setVisibility(replyButtonVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            ViewBindingAdapter.setBackground(this.userPhoto, userPhotoBackground);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.googleadBinding.getRoot().setVisibility(vmMapAdPlatformGoogleAdViewVisibleViewGone);
        }
        // Pushes the adapter position into the ad binding before that binding runs below.
        if ((dirtyFlags & 0x404L) != 0) {

            this.googleadBinding.setAdapterPosition(adapterPosition);
        }
        // Runs the included binding's pending work after this pass has pushed its values into it.
        executeBindingsOn(googleadBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is replyButton and 2 is optionButton; both pass the clicked view to the
        // sheet, and a null sheet makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // sheet
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;



                if (sheet != null) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // sheet
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;



                if (sheet != null) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmMap
        flag 1 (0x2L): item
        flag 2 (0x4L): adapterPosition
        flag 3 (0x8L): oneday
        flag 5 (0x20L): sheet
        flag 7 (0x80L): vmMap.getAdPlatform()
        flag 8 (0x100L): vmMap.getUserId()
        flag 9 (0x200L): vmMap.getCommuCommentId()
        flag 10 (0x400L): null
    flag mapping end*/
}
