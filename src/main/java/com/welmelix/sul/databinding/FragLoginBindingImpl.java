/*
 * Binds the login screen layout to a LoginFrag and an included logo layout. The constructor finds
 * the views through mapBindings, creates seven numbered click callbacks and calls invalidateAll,
 * which sets dirty bit 0x8 and schedules executeBindings. That first pass attaches the callbacks
 * to seven views and then runs the logo binding. After that, each click returns through
 * _internalCallbackOnClick, which forwards it to whatever LoginFrag is stored at that moment.
 * mDirtyFlags is shared by the setters, the change handlers and the binding pass, and it is read
 * or written only inside synchronized(this).
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragLoginBindingImpl extends FragLoginBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    /**
     * Layout slot 0 holds one include, layout_logo, and its binding lands in slot 8 of the 16-slot
     * array that mapBindings builds.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 9 to 15, for views found by id rather than by a binding tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_logo"},
            new int[] {8},
            new int[] {R.layout.layout_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frag_login_v0304, 9);
        sViewsWithIds.put(R.id.frag_login_v0311, 10);
        sViewsWithIds.put(R.id.frag_login_accountLayout, 11);
        sViewsWithIds.put(R.id.loginId, 12);
        sViewsWithIds.put(R.id.frag_login_passwordLayout, 13);
        sViewsWithIds.put(R.id.loginPassword, 14);
        sViewsWithIds.put(R.id.frag_login_v0310, 15);
    }
    /**
     * Bit set of pending work: 0x8 means rebind everything, 0x4 records a new LoginFrag, and 0x1
     * and 0x2 record change events from the logo binding and the SplashVM. It starts with every
     * bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final com.welmelix.sul.generated.callback.OnClickListener callback3;
    /**
     * Each callback carries a fixed source id that _internalCallbackOnClick switches on: 1 title,
     * 2 link, 3 close, 4 clear, 5 toggle, 6 login and 7 join, as attached in executeBindings.
     */
    public final com.welmelix.sul.generated.callback.OnClickListener callback1;
    public final com.welmelix.sul.generated.callback.OnClickListener callback7;
    public final com.welmelix.sul.generated.callback.OnClickListener callback5;
    public final com.welmelix.sul.generated.callback.OnClickListener callback4;
    public final com.welmelix.sul.generated.callback.OnClickListener callback2;
    public final com.welmelix.sul.generated.callback.OnClickListener callback6;

    public FragLoginBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root and fills a 16-entry array: slots 0 to 7 from binding tags,
        // slot 8 from the include, and slots 9 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each array slot to the view type that the base constructor expects, in the order
        // of its parameters.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.welmelix.sul.databinding.LayoutLogoBinding) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.loginButton.setTag(null);
        this.closeImage.setTag(null);
        this.linkText.setTag(null);
        this.clearImage.setTag(null);
        this.joinButton.setTag(null);
        this.titleText.setTag(null);
        this.toggleImage.setTag(null);
        // Registers the logo binding as a child, so lifecycle and rebind requests reach it.
        setContainedBinding(this.logoBinding);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        callback3 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        callback1 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        callback7 = new com.welmelix.sul.generated.callback.OnClickListener(this, 7);
        callback5 = new com.welmelix.sul.generated.callback.OnClickListener(this, 5);
        callback4 = new com.welmelix.sul.generated.callback.OnClickListener(this, 4);
        callback2 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        callback6 = new com.welmelix.sul.generated.callback.OnClickListener(this, 6);
        // Triggers the first binding pass; the callbacks must already exist, because
        // executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x8 alone already covers every binding in this
                // class.
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here too.
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 101 goes to setVmSplash and 41 goes to setFrag; any other id leaves
        // everything untouched and returns false.
        boolean variableSet = true;
        if (101 == variableId) {
            setVmSplash((com.welmelix.sul.ui.vm.SplashVM) variable);
        }
        else if (41 == variableId) {
            setFrag((com.welmelix.sul.ui.frag.LoginFrag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include observes LiveData with the same owner.
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setVmSplash(@Nullable com.welmelix.sul.ui.vm.SplashVM VmSplash) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mVmSplash = VmSplash;
    }
    @Override
    public final void setFrag(@Nullable com.welmelix.sul.ui.frag.LoginFrag Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            // Bit 0x4 is not tested in executeBindings, so the listeners are not reattached;
            // clicks read mFrag when they happen, which picks up the new value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the logo binding and slot 1 the SplashVM; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLogoBinding((com.welmelix.sul.databinding.LayoutLogoBinding) object, fieldId);
            case 1 :
                return onChangeVmSplash((com.welmelix.sul.ui.vm.SplashVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogoBinding(com.welmelix.sul.databinding.LayoutLogoBinding LogoBinding, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSplash(com.welmelix.sul.ui.vm.SplashVM VmSplash, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together under the lock, so a change that arrives during
            // this pass sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate, which normally happens once, after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.loginButton, this.callback6);
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.closeImage, this.callback3);
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.linkText, this.callback2);
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.clearImage, this.callback4);
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.joinButton, this.callback7);
            // The title gets a plain click listener, unlike the other six views.
            this.titleText.setOnClickListener(this.callback1);
            com.welmelix.sul.binding.KBindingKt.setDebounceListener(this.toggleImage, this.callback5);
        }
        // Runs the include's pending bindings after this layout's own.
        executeBindingsOn(logoBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welmelix.sul.ui.frag.LoginFrag localFrag = mFrag;
        // localFrag != null
        boolean fragJavaLangObjectNull = false;



        // Every source id from 1 to 7 does the same thing: it forwards the clicked view to
        // LoginFrag.onClick, which has to tell the views apart. While no fragment is set, the
        // click is dropped.
        switch(sourceId) {
            case 3: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localFrag != null
                fragJavaLangObjectNull = (localFrag) != (null);
                if (fragJavaLangObjectNull) {

                    localFrag.onClick(callbackArg_0);
                }
                break;
            }
            // Source ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }
}
