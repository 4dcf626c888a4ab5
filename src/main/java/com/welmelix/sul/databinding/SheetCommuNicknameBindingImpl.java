/*
 * Fills a nickname sheet from its variables and routes its three clicks to the sheet object. The
 * setters for photoImg, sheet, isMod and prefRepo each set a dirty bit and request a rebind.
 * executeBindings then picks the mode-specific texts and button background from isMod, reads the
 * saved nickname from the preference repository and loads the profile image from photoImg,
 * touching only the views whose bits are set. The click listeners are created once in the
 * constructor and installed on the full-refresh pass; each forwards to _internalCallbackOnClick
 * with its own source id.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.impl.ItemClickListener;
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.vm.MapVM;

public class SheetCommuNicknameBindingImpl extends SheetCommuNicknameBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Views that have ids but no bound expressions get slots 7 to 11; only slot 11, the nickname
     * hint, is passed to the superclass, and slots 7 to 10 are located but not kept.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sheet_commu_nickname_v0132, 7);
        sViewsWithIds.put(R.id.sheet_commu_nickname_v012c, 8);
        sViewsWithIds.put(R.id.sheet_commu_nickname_v0130, 9);
        sViewsWithIds.put(R.id.sheet_commu_nickname_v012a, 10);
        sViewsWithIds.put(R.id.sheet_commu_nickname_inputNicknameHint, 11);
    }
    public final OnClickListener submitClickListener;
    public final OnClickListener photoClickListener;
    public final OnClickListener cancelClickListener;

    public SheetCommuNicknameBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twelve slots and no included layouts; slots 0 to 6 are the root and the bound views cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SheetCommuNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextView) bindings[11]
            , (ShapeableImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AppCompatButton) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.inputNickname.setTag(null);
        this.ivProfile.setTag(null);
        this.photoLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.infoText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the photo area, 2 for cancel, 3 for submit.
        submitClickListener = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        photoClickListener = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        cancelClickListener = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40, the mapped null bit, is part of every mask in executeBindings, so this
                // forces all views to refresh, including installing the click listeners.
                mDirtyFlags = 0x40L;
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
        // 38: eventHolder, 99: vmMap, 75: sheet, 64: photoImg, 45: isMod, 66: prefRepo
        if (38 == variableId) {
            // Assigned directly with no dirty bit; executeBindings does not read it.
            mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
        }
        else if (99 == variableId) {
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
        }
        else if (64 == variableId) {
            setPhotoImg((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setIsMod((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setPrefRepo((com.welmelix.sul.repo.pack.PrefRepo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPhotoImg(java.lang.String PhotoImg) {
        this.mPhotoImg = PhotoImg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public final void setVmMap(com.welmelix.sul.ui.vm.MapVM VmMap) {
        // Only stored; no bit is set, and executeBindings does not read the view model.
        this.mVmMap = VmMap;
    }
    @Override
    public final void setSheet(com.welmelix.sul.model.cluster.CommuPersistBottomFrag Sheet) {
        // The click callbacks read mSheet when a click happens, so a new sheet applies from the
        // next click on; no view in executeBindings depends on bit 0x4.
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void setIsMod(java.lang.Boolean IsMod) {
        this.mIsMod = IsMod;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final void setPrefRepo(com.welmelix.sul.repo.pack.PrefRepo PrefRepo) {
        this.mPrefRepo = PrefRepo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String photoImg = mPhotoImg;
        Boolean isMod = mIsMod;
        PrefRepo prefRepo = mPrefRepo;
        // 0x50 is isMod or a full refresh; for example, setIsMod(true) sets 0x10 and selects the
        // modify strings, while null unboxes to false and selects the new-nickname set.
        long isModDirty = dirtyFlags & 0x50L;
        String nickname = null;
        String cancelText = null;
        String submitText = null;
        Drawable submitBackground = null;
        Spanned infoSpanned = null;

        if (isModDirty != 0) {
            boolean modifying = ViewDataBinding.safeUnbox(isMod);
            // record which branch the computed expressions took
            dirtyFlags |= modifying ? 21760L : 10880L;
            cancelText = this.cancelButton.getResources().getString(modifying ? R.string.nickname_cancel_modify : R.string.nickname_cancel_new);
            submitText = this.submitButton.getResources().getString(modifying ? R.string.nickname_submit_modify : R.string.confirm);
            submitBackground = AppCompatResources.getDrawable(this.submitButton.getContext(), modifying ? R.drawable.bg_nickname_submit_modify : R.drawable.bg_nickname_submit_new);
            // Html.fromHtml parses the info string so its markup shows as styled text; the 0 is
            // the flags argument.
            infoSpanned = Html.fromHtml(this.infoText.getResources().getString(modifying ? R.string.nickname_info_modify : R.string.nickname_info_new), 0);
        }
        // 0x60 is prefRepo or a full refresh; with a null repository the nickname stays null and
        // the input is given null text.
        long prefRepoDirty = dirtyFlags & 0x60L;
        if (prefRepoDirty != 0 && prefRepo != null) {
            nickname = prefRepo.getCommuNickname();
        }
        // Uses the same mask as isModDirty, so these four views update together with the values
        // just computed.
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, submitBackground);
            TextViewBindingAdapter.setText(this.submitButton, submitText);
            TextViewBindingAdapter.setText(this.cancelButton, cancelText);
            TextViewBindingAdapter.setText(this.infoText, infoSpanned);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Installed only on the full-refresh bit, because the same listener objects serve for
            // the binding's whole life.
            this.submitButton.setOnClickListener(submitClickListener);
            this.photoLayout.setOnClickListener(photoClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
        if (prefRepoDirty != 0) {
            TextViewBindingAdapter.setText(this.inputNickname, nickname);
        }
        // 0x48 is photoImg or a full refresh; the URL may be null and is passed to
        // bindImageFromUrl as it is.
        if ((dirtyFlags & 0x48L) != 0) {
            KBindingKt.bindImageFromUrl(this.ivProfile, photoImg);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three sources call the same sheet.onClick, which tells them apart by the clicked
        // view; the sheet is read into a local once, and if it is null the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                if (sheet != null) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                if (sheet != null) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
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
        flag 2 (0x4L): sheet
        flag 3 (0x8L): photoImg
        flag 4 (0x10L): isMod
        flag 5 (0x20L): prefRepo
        flag 6 (0x40L): null
    flag mapping end*/
}
