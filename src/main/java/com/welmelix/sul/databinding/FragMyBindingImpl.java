/*
 * Binds a profile and settings screen: it shows the login id and a login-type icon from PrefRepo,
 * plus the email, the phone number and a license image from SettingsVM, and routes six click
 * callbacks to the fragment. Setters and observed-property callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes a snapshot of those bits and clears them, recomputes
 * only the values whose mask bits are set, and then pushes those values into the views.
 * invalidateAll sets 0x100, which every mask includes, so it forces a full pass and attaches the
 * listeners.
 */
package com.welmelix.sul.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.media.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.binding.BaseBindingFrag;
import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.frag.MyFrag;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.SettingsVM;

public class FragMyBindingImpl extends FragMyBinding implements OnClickListener.Listener {

    // views that have an id but no binding expression
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags
    public long mDirtyFlags = -1L;
    /**
     * Image in bindings slot 11 that the base class does not expose; it is shown only when the
     * license file is empty, the opposite of bannerImage.
     */
    public final ImageView mboundView1;
    // listeners
    public final OnClickListener mCallback24;
    /**
     * Each callback carries an id that _internalCallbackOnClick switches on: id 1 (mCallback18)
     * goes to handleBackPress, and ids 2 to 6 all go to MyFrag.onClick with the clicked view.
     */
    public final OnClickListener mCallback22;
    public final OnClickListener mCallback20;
    public final OnClickListener mCallback21;
    public final OnClickListener mCallback18;
    public final OnClickListener mCallback23;

    static {
        // Views that have ids but no expressions get slots 12 to 22 of the 23-slot bindings array;
        // slot 22 is the progress indicator given to the base constructor and passed alongside
        // avatarImage when the license image loads.
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.frag_my_v0388, 14);
        sViewsWithIds.put(R.id.frag_my_v038a, 15);
        sViewsWithIds.put(R.id.frag_my_v0392, 16);
        sViewsWithIds.put(R.id.frag_my_v0390, 17);
        sViewsWithIds.put(R.id.frag_my_v0386, 18);
        sViewsWithIds.put(R.id.frag_my_v0384, 19);
        sViewsWithIds.put(R.id.frag_my_v038e, 20);
        sViewsWithIds.put(R.id.frag_my_v038d, 21);
        sViewsWithIds.put(R.id.dialog_map_v00cd, 22);
    }

    public FragMyBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private FragMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 10 and 22 fill the base-class view fields in its parameter order; slot 0 is
        // the root and slot 11 is kept here as mboundView1.
        super(bindingComponent, root
                // views
                , (CircularProgressIndicator) bindings[22]
                , (AppCompatTextView) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ShapeableImageView) bindings[9]
                , (ImageView) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (Button) bindings[4]
                , (AppCompatImageButton) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[11];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView1.setTag(null);
        this.emailText.setTag(null);
        this.settingsLayout.setTag(null);
        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.avatarImage.setTag(null);
        this.bannerImage.setTag(null);
        this.versionText.setTag(null);
        this.rootLayout.setTag(null);
        this.logoutButton.setTag(null);
        this.closeButton.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 6);
        mCallback20 = new OnClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 1);
        mCallback23 = new OnClickListener(this, 5);
        // Runs after all callbacks exist, so the first full pass, driven by 0x100, can attach
        // them.
        invalidateAll();
    }

    /**
     * Each case reads mFrag at click time, so a later setFrag takes effect without rewiring any
     * listener; a null fragment makes the click do nothing, and unknown ids fall through to
     * default.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 1: {
                // Id 1 comes from closeButton; the fragment is used through its BaseBindingFrag
                // type for the back action.
                BaseBindingFrag baseBindingFrag = mFrag;
                if (baseBindingFrag != null) {
                    baseBindingFrag.handleBackPress();
                }
                break;
            }
            case 2: {
                // Ids 2 to 6 come from logoutButton, rootLayout, settingsLayout, avatarImage and
                // bannerImage in that order; onClick gets the clicked view.
                MyFrag frag = mFrag;
                if (frag != null) {
                    frag.onClick(view);
                }
                break;
            }
            case 3: {
                MyFrag frag = mFrag;
                if (frag != null) {
                    frag.onClick(view);
                }
                break;
            }
            case 4: {
                MyFrag frag = mFrag;
                if (frag != null) {
                    frag.onClick(view);
                }
                break;
            }
            case 5: {
                MyFrag frag = mFrag;
                if (frag != null) {
                    frag.onClick(view);
                }
                break;
            }
            case 6: {
                MyFrag frag = mFrag;
                if (frag != null) {
                    frag.onClick(view);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ids 41, 66 and 100 go through setters that set bits and request a rebind, while 98 and 48
     * only store the value and start no pass by themselves; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (98 == variableId) {
            mVmMain = (MainVM) variable;
        } else if (48 == variableId) {
            mIsVisible = (Boolean) variable;
        } else if (41 == variableId) {
            setFrag((MyFrag) variable);
        } else if (66 == variableId) {
            setPrefRepo((PrefRepo) variable);
        } else if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind.
     */
    @Override
    public final void setVmMain(MainVM vmMain) {
        this.mVmMain = vmMain;
    }

    /**
     * No mask in executeBindings tests bit 0x8, because the click callbacks read mFrag directly.
     */
    @Override
    public final void setFrag(MyFrag frag) {
        this.mFrag = frag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is part of mask 0x110, so a new repository recomputes the login id, the icon, and
     * the visibility of both the icon and the logout button.
     */
    @Override
    public final void setPrefRepo(PrefRepo prefRepo) {
        this.mPrefRepo = prefRepo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Local id 1 matches the updateRegistration call in setVmSettings; returning true tells the
     * base class that a rebind is needed, and false ignores the change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((MainVM) object, fieldId);
            case 1 :
                return onChangeVmSettings((SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(MainVM vmMain, int fieldId) {
        // Field id 0 stands for a change of the whole object and sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observed property has its own bit so that only dependent views refresh: phone 0x20,
     * email 0x40, license 0x80. Field 0 sets 0x2, which every settings mask includes; any other
     * field returns false.
     */
    private boolean onChangeVmSettings(SettingsVM vmSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 59) {
            // myPhoneNumber
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // myEmail
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // licenseFile
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setVmSettings(SettingsVM vmSettings) {
        // Re-registering under local id 1 moves observation to the new model, so its property
        // changes reach case 1 of onFieldChange.
        updateRegistration(1, vmSettings);
        this.mVmSettings = vmSettings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so bits that another thread sets during the
     * pass are kept for the next one; bits ORed into the local copy only steer later branches of
     * this same pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        PrefRepo prefRepo = mPrefRepo;
        // Each field is read once into a local, so one pass works with a single repository and a
        // single model.
        SettingsVM vmSettings = mVmSettings;
        // Mask 0x110 is the repository bit 0x10 plus the invalidate bit 0x100, and it gates every
        // login-derived value.
        long loginFlags = dirtyFlags & 0x110L;
        String loginType;
        boolean isGoogle;
        int iconVisibility;
        int logoutVisibility;
        String loginId;
        if (loginFlags != 0L) {
            if (prefRepo != null) {
                loginType = prefRepo.getLoginType();
                loginId = prefRepo.getLoginId();
            } else {
                loginType = null;
                loginId = null;
            }
            boolean isIdLogin;
            if (loginType != null) {
                // Comparisons are exact and case-sensitive; a null repository or a null type
                // leaves both tests false.
                isIdLogin = loginType.equals("ID");
                isGoogle = loginType.equals("GOOGLE");
            } else {
                isIdLogin = false;
                isGoogle = false;
            }
            if (loginFlags != 0L) {
                dirtyFlags |= isIdLogin ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                if (isGoogle) {
                    // 0x4000 marks the Google branch and 0x2000 the non-Google branch; 0x2000 then
                    // gates the Facebook and default-icon steps below.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Example: type "ID" makes the icon GONE and the logout button VISIBLE; any other
            // type, or none, gives the reverse.
            iconVisibility = isIdLogin ? View.GONE : View.VISIBLE;
            boolean notIdLogin = !isIdLogin;
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= notIdLogin ? 4096L : 2048L;
            }
            logoutVisibility = notIdLogin ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never bound, because the view updates below are guarded by the
            // same 0x110 mask.
            iconVisibility = 0;
            logoutVisibility = 0;
            isGoogle = false;
            loginId = null;
            loginType = null;
        }
        String myPhoneNumber;
        boolean phoneEmpty;
        String myEmail;
        float phoneTextSize;
        int licenseVisibility;
        String licenseFile;
        int noLicenseVisibility;
        // 0x1e2 is the union of the license (0x182), phone (0x122) and email (0x142) masks; each
        // is its property bit plus 0x2 for a new model and 0x100 for invalidateAll.
        if ((dirtyFlags & 0x1e2L) != 0L) {
            long licenseFlags = dirtyFlags & 0x182L;
            if (licenseFlags != 0L) {
                if (vmSettings != null) {
                    licenseFile = vmSettings.getLicenseFile();
                } else {
                    licenseFile = null;
                }
                // isEmpty treats null and "" alike, so a missing model also counts as having no
                // license.
                boolean licenseEmpty = TextUtils.isEmpty(licenseFile);
                if (licenseFlags != 0L) {
                    dirtyFlags |= licenseEmpty ? 65536L : 32768L;
                }
                boolean hasLicense = !licenseEmpty;
                // An empty license shows mboundView1 and hides bannerImage; a present license does
                // the opposite.
                if (licenseEmpty) {
                    noLicenseVisibility = View.VISIBLE;
                } else {
                    noLicenseVisibility = View.GONE;
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    dirtyFlags |= hasLicense ? 4194304L : 2097152L;
                }
                if (hasLicense) {
                    licenseVisibility = View.VISIBLE;
                } else {
                    licenseVisibility = View.GONE;
                }
            } else {
                licenseVisibility = 0;
                licenseFile = null;
                noLicenseVisibility = 0;
            }
            long phoneFlags = dirtyFlags & 0x122L;
            if (phoneFlags != 0L) {
                if (vmSettings != null) {
                    myPhoneNumber = vmSettings.getMyPhoneNumber();
                } else {
                    myPhoneNumber = null;
                }
                // Example: a null or empty number selects the my_phone_empty string at
                // my_phone_text_size_empty; otherwise the number itself is shown at
                // my_phone_text_size.
                phoneEmpty = TextUtils.isEmpty(myPhoneNumber);
                if (phoneFlags != 0L) {
                    dirtyFlags |= phoneEmpty ? 68157440L : 34078720L;
                }
                phoneTextSize = versionText.getResources().getDimension(phoneEmpty ? R.dimen.my_phone_text_size_empty : R.dimen.my_phone_text_size);
            } else {
                phoneTextSize = 0.0F;
                myPhoneNumber = null;
                phoneEmpty = false;
            }
            // The email is read only when its mask is set and the model exists; otherwise null is
            // bound.
            if ((dirtyFlags & 0x142L) != 0L && vmSettings != null) {
                myEmail = vmSettings.getMyEmail();
            } else {
                myEmail = null;
            }
        } else {
            // As with the login defaults, nothing here is bound, because every update below is
            // guarded by a mask that this branch has already found clear.
            phoneTextSize = 0.0F;
            myEmail = null;
            licenseVisibility = 0;
            myPhoneNumber = null;
            phoneEmpty = false;
            licenseFile = null;
            noLicenseVisibility = 0;
        }
        // placeholder text when no phone number is set
        String phoneText = (dirtyFlags & 0x122L) != 0L
                ? phoneEmpty ? versionText.getResources().getString(R.string.my_phone_empty) : myPhoneNumber
                : null;
        // The icon is chosen in stages: Google takes the Google drawable, and any other type sets
        // 0x2000, which leads to a Facebook test; its false branch (0x200) loads the default
        // drawable, and its true branch loads the alt drawable below.
        long facebookFlags = dirtyFlags & 0x2000L;
        boolean isFacebook;
        if (facebookFlags != 0L) {
            if (prefRepo != null) {
                // With a null repository, the null type from the login block is kept.
                loginType = prefRepo.getLoginType();
            }
            if (loginType != null) {
                isFacebook = loginType.equals("FACEBOOK");
            } else {
                isFacebook = false;
            }
            if (facebookFlags != 0L) {
                if (isFacebook) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            isFacebook = false;
        }
        long zaloFlags = dirtyFlags & 0x200L;
        Drawable loginDrawable;
        if (zaloFlags != 0L) {
            // isZalo only sets a bit in the local flags, so ZALO and every other non-Google,
            // non-Facebook type get ic_login_type_default.
            boolean isZalo = loginType != null ? loginType.equals("ZALO") : false;
            if (zaloFlags != 0L) {
                dirtyFlags |= isZalo ? 262144L : 131072L;
            }
            loginDrawable = AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_login_type_default);
        } else {
            loginDrawable = null;
        }
        if ((0x2000L & dirtyFlags) != 0L) {
            if (isFacebook) {
                loginDrawable = AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_login_type_alt);
            }
        } else {
            loginDrawable = null;
        }
        long loginBindFlags = 0x110L & dirtyFlags;
        // Example: GOOGLE gives ic_login_google, FACEBOOK gives ic_login_type_alt, and ZALO, ID or
        // a null type give ic_login_type_default.
        Drawable iconDrawable = loginBindFlags != 0L
                ? isGoogle ? AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_login_google) : loginDrawable
                : null;
        // batch finished
        if ((dirtyFlags & 0x182L) != 0L) {
            // License bits flip the visibility of mboundView1 and bannerImage, and hand
            // licenseFile and the progress view to the image loader for avatarImage.
            this.mboundView1.setVisibility(noLicenseVisibility);
            KBindingKt.bindImageFromUrlVehicleLoading(this.avatarImage, licenseFile, this.progress);
            this.bannerImage.setVisibility(licenseVisibility);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, myEmail);
        }
        if ((0x100L & dirtyFlags) != 0L) {
            // Listeners are attached only under the invalidate bit 0x100, since the callback
            // fields are final.
            KBindingKt.setDebounceListener(this.settingsLayout, this.mCallback21);
            KBindingKt.setDebounceListener(this.avatarImage, this.mCallback23);
            this.bannerImage.setOnClickListener(this.mCallback22);
            KBindingKt.setDebounceListener(this.rootLayout, this.mCallback20);
            KBindingKt.setDebounceListener(this.logoutButton, this.mCallback24);
            // closeButton and bannerImage use a plain setOnClickListener; the other four go
            // through KBindingKt.setDebounceListener.
            this.closeButton.setOnClickListener(this.mCallback18);
        }
        if (loginBindFlags != 0L) {
            // nameText shows the login id, which is null when there is no repository.
            TextViewBindingAdapter.setText(this.nameText, loginId);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
            this.iconImage.setVisibility(iconVisibility);
            this.logoutButton.setVisibility(logoutVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // versionText carries the phone number or the placeholder string.
            TextViewBindingAdapter.setText(this.versionText, phoneText);
            TextViewBindingAdapter.setTextSize(this.versionText, phoneTextSize);
        }
    }

    /**
     * True while any dirty bit is set, including the 0x100 that the constructor sets through
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the flags with 0x100 rather than ORing it in; that bit lies in every mask
     * executeBindings tests, so the next pass rebinds all values and listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
}
