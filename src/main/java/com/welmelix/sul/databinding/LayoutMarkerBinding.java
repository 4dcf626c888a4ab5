/*
 * Base binding for a marker layout with an OutlineTextView label and an image icon, and no
 * variables. The static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal; the one-argument form uses no parent and does not attach.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMarkerBinding extends ViewDataBinding {
    /**
     * 0 matches the field count the constructor passes up, as nothing is observed.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.welmelix.sul.ui.custom.OutlineTextView label;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutMarkerBinding(Object _bindingComponent, View _root
        , com.welmelix.sul.ui.custom.OutlineTextView label
        , androidx.appcompat.widget.AppCompatImageView icon
    ) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.icon = icon;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; root also supplies the layout
     * params.
     */
    public static LayoutMarkerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_marker, root, attachToRoot, null);
    }

    public static LayoutMarkerBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.layout_marker, null, false, null);
    }
}
