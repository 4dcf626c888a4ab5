/*
 * Binds a banner whose PhotoView shows the image at the bound URL. Both views come from binding
 * tags, so no ID map is passed. setUrl raises bit 0x2 and requests a rebind, and invalidation
 * raises 0x4. executeBindings hands the URL to KBindingKt.bindImageFromUrl whenever either bit is
 * set.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.welmelix.sul.binding.KBindingKt;

public class LayoutImageBannerBindingImpl extends LayoutImageBannerBinding {

    public LayoutImageBannerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // With a null ID map, only the tagged root and the PhotoView are located, in two slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutImageBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (PhotoView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (13 == variableId) {
            // The listener is stored without a dirty bit, and executeBindings does not read it.
            mClickListener = (View.OnClickListener) variable;
        }
        else if (87 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUrl(String Url) {
        // Example: setUrl with an address raises 0x2; the next pass finds 0x2 & 0x6 nonzero and
        // loads it.
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // A null URL is passed to bindImageFromUrl unchanged.
        String url = mUrl;

        if ((dirtyFlags & 0x6L) != 0) {
            KBindingKt.bindImageFromUrl(this.photoView, url);
        }
    }

    /**
     * Starts as all ones; the constructor narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
