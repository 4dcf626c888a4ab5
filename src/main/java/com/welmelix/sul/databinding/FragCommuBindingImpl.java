/*
 * Keeps one fragment screen's views in step with a MainVM, a MapVM, the map's cluster LiveData and
 * a photo URL string, and routes seven click listeners to CommuFrag. Each setter or observed
 * change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views whose mask matches. MainVM drives the bottom margins of
 * noticeBtn and refreshButton, photoImg drives both profile images and btnBarText visibility, and
 * the cluster value drives overlayView alpha and visibility. A click reaches CommuFrag.onClick
 * only while a frag is set.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.custom.RefreshBtn;
import com.welmelix.sul.ui.frag.CommuFrag;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.MapVM;

public class FragCommuBindingImpl extends FragCommuBinding implements OnClickListener.Listener {

    /**
     * Ids of views that have no binding expression, each mapped to its slot in the 18-slot array
     * that mapBindings fills; these take slots 12 to 17.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.frag_commu_v032b, 13);
        sViewsWithIds.put(R.id.frag_commu_v0122, 14);
        sViewsWithIds.put(R.id.frag_commu_titleText, 15);
        sViewsWithIds.put(R.id.frag_commu_overlay, 16);
        sViewsWithIds.put(R.id.frag_commu_container, 17);
    }

    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    public final View overlayView;
    // listeners
    public final OnClickListener mCallback1;
    /**
     * Each listener carries a source id from 1 to 7, which _internalCallbackOnClick switches on.
     */
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback4;

    /**
     * Lets mapBindings walk the inflated root and fill 18 slots, with no included layouts, before
     * the private constructor reads them.
     */
    public FragCommuBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    /**
     * Hands slot entries to the base class's view fields. mapBindings finds expression views
     * through their tags, so each tag is set to null once the lookup is done.
     */
    private FragCommuBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[17]
                , (View) bindings[16]
                , (TextView) bindings[15]
                , (ImageView) bindings[11]
                , (ShapeableImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageButton) bindings[1]
                , (ImageView) bindings[2]
                , (ShapeableImageView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (RefreshBtn) bindings[4]
                , (View) bindings[12]
        );
        this.icon.setTag(null);
        this.myCommuBtn.setTag(null);
        this.sideIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.topIcon.setTag(null);
        this.backBtn.setTag(null);
        this.titleIcon.setTag(null);
        this.photo.setTag(null);
        this.btnBarText.setTag(null);
        this.noticeBtn.setTag(null);
        this.refreshButton.setTag(null);
        // overlayView is held only by this class, at slot 8; executeBindings drives its alpha and
        // visibility from the cluster value.
        this.overlayView = (View) bindings[8];
        this.overlayView.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // The listeners are created once here but attached only when bit 0x100 is set, so partial
        // passes leave them in place.
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 7);
        mCallback4 = new OnClickListener(this, 4);
        // Replaces the initial -1 with 0x100 so the first executeBindings computes every
        // expression and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x100 instead of ORing it in. Every mask in executeBindings contains 0x100, so one
     * full pass recomputes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own bits; it is true while any change still waits for
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 98 vmMain, 64 photoImg, 48 isVisible, 41 frag, 99 vmMap, 66
     * prefRepo. Any other id returns false so the caller knows it was not taken. isVisible and
     * prefRepo are stored directly with no dirty bit or rebind, so changing either of them alone
     * refreshes no view.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (98 == variableId) {
            setVmMain((MainVM) variable);
        } else if (64 == variableId) {
            setPhotoImg((String) variable);
        } else if (48 == variableId) {
            mIsVisible = (Boolean) variable;
        } else if (41 == variableId) {
            setFrag((CommuFrag) variable);
        } else if (99 == variableId) {
            setVmMap((MapVM) variable);
        } else if (66 == variableId) {
            mPrefRepo = (PrefRepo) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the local field 0 observer onto the new model, so its later
     * notifications reach onChangeVmMain. Bit 0x1 then recomputes the margins.
     */
    @Override
    public final void setVmMain(MainVM VmMain) {
        updateRegistration(0, VmMain);
        this.mVmMain = VmMain;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * A plain String is not observed; bit 0x8 reruns both image loads and the btnBarText
     * visibility.
     */
    @Override
    public final void setPhotoImg(String PhotoImg) {
        this.mPhotoImg = PhotoImg;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in no mask of executeBindings. The frag is read at click time, not at bind time.
     */
    @Override
    public final void setFrag(CommuFrag Frag) {
        this.mFrag = Frag;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Stores the repo without a dirty bit, notification or rebind.
     */
    @Override
    public final void setPrefRepo(PrefRepo PrefRepo) {
        this.mPrefRepo = PrefRepo;
    }

    /**
     * Registered as local field 1, so a whole-object change sets 0x2. The cluster LiveData inside
     * it is registered separately as field 2 during executeBindings.
     */
    @Override
    public final void setVmMap(MapVM VmMap) {
        updateRegistration(1, VmMap);
        this.mVmMap = VmMap;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    /**
     * Routes change callbacks by the local field id given at registration: 0 vmMain, 1 vmMap, 2
     * the cluster LiveData. Returning true tells the base class a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmMain((MainVM) object, fieldId);
            case 1:
                return onChangeVmMap((MapVM) object, fieldId);
            case 2:
                return onChangeVmMapClusterLiveData((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole object changed and sets 0x1. Field id 4 sets 0x80, which only the
     * 0x181 margin mask tests. Other ids return false and trigger nothing.
     */
    private boolean onChangeVmMain(MainVM VmMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMap(MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A LiveData reports a new value with field id 0, which sets 0x4 so the overlay block reruns.
     */
    private boolean onChangeVmMapClusterLiveData(MutableLiveData<Float> VmMapClusterLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that lands while views are being
     * updated sets fresh bits for another pass instead of being lost. Each block runs only when
     * its mask meets the copy: 0x181 margins, 0x108 photo, 0x106 overlay, 0x100 listeners.
     * Example: if only photoImg changed, the flags are 0x8; 0x8 & 0x181 and 0x8 & 0x106 are both
     * 0, so only the 0x108 work runs.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainVM vmMain = mVmMain;
        String photoImg = mPhotoImg;
        MapVM vmMap = mVmMap;
        float clusterAlpha = 0.0F;
        float noticeBottom;
        float refreshBottom;

        // A null vmMain reads as not an ad view, so the non-ad dimensions apply.
        if ((dirtyFlags & 0x181L) != 0) {
            // read vmMain.isAdView
            boolean vmMainIsAdView = vmMain != null ? vmMain.isAdView() : false;
            if ((dirtyFlags & 0x181L) != 0) {
                if (vmMainIsAdView) {
                    dirtyFlags |= 0x4400L;
                } else {
                    dirtyFlags |= 0x2200L;
                }
            }
            // getDimension returns a pixel value for the current display;
            // KBindingKt.setBottomMargin receives it below.
            noticeBottom = noticeBtn.getResources().getDimension(vmMainIsAdView ? R.dimen.notice_btn_margin_ad : R.dimen.notice_btn_margin);
            refreshBottom = refreshButton.getResources().getDimension(vmMainIsAdView ? R.dimen.bottom_btn_margin_ad : R.dimen.bottom_btn_margin);
        } else {
            // These zeros only satisfy definite assignment. The margins are applied under the same
            // 0x181 mask, so the zeros never reach the views.
            refreshBottom = 0.0F;
            noticeBottom = 0.0F;
        }

        int photoImgVisibility;
        if ((dirtyFlags & 0x108L) != 0) {
            // read TextUtils.isEmpty(photoImg)
            boolean photoImgIsEmpty = TextUtils.isEmpty(photoImg);
            if ((dirtyFlags & 0x108L) != 0) {
                if (photoImgIsEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read TextUtils.isEmpty(photoImg) ? View.VISIBLE : View.GONE
            photoImgVisibility = photoImgIsEmpty ? View.VISIBLE : View.GONE;
        } else {
            // 0 is only a placeholder; setVisibility uses this value under the 0x108 mask, where
            // it has been assigned above.
            photoImgVisibility = 0;
        }

        int clusterVisibility;
        if ((dirtyFlags & 0x106L) != 0) {
            // Re-registering on each pass keeps local field 2 pointed at the current vmMap's
            // LiveData. With a null vmMap, null is passed as the value to observe.
            LiveData vmMapClusterLiveData = vmMap != null ? vmMap.clusterLiveData : null;
            updateLiveDataRegistration(2, vmMapClusterLiveData);
            // safeUnbox turns a missing map, LiveData or value into 0f. Example: a value of 0.6f
            // gives alpha 0.6 and VISIBLE, while null, 0f or -1f give GONE.
            clusterAlpha = ViewDataBinding.safeUnbox(vmMapClusterLiveData != null ? (Float) vmMapClusterLiveData.getValue() : null);
            boolean clusterHidden = clusterAlpha <= 0.0F;
            if ((dirtyFlags & 0x106L) != 0) {
                if (clusterHidden) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // read safeUnbox(cluster) <= 0f ? View.GONE : View.VISIBLE
            clusterVisibility = clusterHidden ? View.GONE : View.VISIBLE;
        } else {
            clusterVisibility = 0;
        }

        // Source ids: 1 backBtn, 2 titleIcon, 3 topIcon, 4 refreshButton, 5 noticeBtn, 6 sideIcon,
        // 7 icon.
        if ((dirtyFlags & 0x100L) != 0) {
            this.icon.setOnClickListener(mCallback7);
            this.sideIcon.setOnClickListener(mCallback6);
            this.topIcon.setOnClickListener(mCallback3);
            this.backBtn.setOnClickListener(mCallback1);
            this.titleIcon.setOnClickListener(mCallback2);
            this.noticeBtn.setOnClickListener(mCallback5);
            this.refreshButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Both profile views get the same URL and the same default drawable as the fallback
            // for KBindingKt.bindImageWithFallback.
            KBindingKt.bindImageWithFallback(this.myCommuBtn, photoImg, AppCompatResources.getDrawable(this.myCommuBtn.getContext(), R.drawable.ic_profile_default));
            KBindingKt.bindImageWithFallback(this.photo, photoImg, AppCompatResources.getDrawable(this.photo.getContext(), R.drawable.ic_profile_default));
            this.btnBarText.setVisibility(photoImgVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            KBindingKt.setBottomMargin(this.noticeBtn, noticeBottom);
            KBindingKt.setBottomMargin(this.refreshButton, refreshBottom);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            // setAlpha needs API 11, so older platforms get only the visibility change.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.overlayView.setAlpha(clusterAlpha);
            }
            this.overlayView.setVisibility(clusterVisibility);
        }
    }

    /**
     * Every source id ends in the same call: the fragment's onClick receives the clicked view,
     * which tells the buttons apart. A null mFrag turns the click into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                CommuFrag frag = mFrag;
                // frag != null
                boolean fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {
                    frag.onClick(callbackArg_0);
                }
                break;
            }
            // An id outside 1 to 7 is ignored.
            default:
                break;
        }
    }
}
