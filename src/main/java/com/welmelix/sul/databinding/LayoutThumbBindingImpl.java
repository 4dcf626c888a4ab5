/*
 * Binds a thumbnail layout. setUrl stores the url, marks 0x1 and requests a rebind.
 * executeBindings then hands the image view and url to KBindingKt.bindImageFromUrl whenever the
 * url bit or the full-rebind bit 0x2 is set.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LayoutThumbBindingImpl extends LayoutThumbBinding {

    public long mDirtyFlags = -1L;

    public LayoutThumbBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 slots, the root and the image view, both found by their binding tags since no id table
        // is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with the url's 0x1 it makes up the 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 87 is url, the same id setUrl notifies; other ids return false. A non-String value
        // throws ClassCastException.
        if (87 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null url is stored and passed on like any other value; setting the same url again still
     * triggers a rebind.
     */
    @Override
    public final void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = mUrl;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the image view
        // is bound even if no url was ever set, with url null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welmelix.sul.binding.KBindingKt.bindImageFromUrl(this.imageView, url);
        }
    }
}
