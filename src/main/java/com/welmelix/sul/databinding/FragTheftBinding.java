/*
 * Abstract binding for the theft list screen. It exposes an included empty-state binding, a
 * RecyclerView and a back button, plus SettingsVM, TheftFrag and isVisible variables. The subclass
 * implements the setters for the view model and the fragment, while isVisible has only a getter
 * here.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.ui.frag.TheftFrag;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class FragTheftBinding extends ViewDataBinding {
    public final ItemEmptySulBinding emptyState;

    public final RecyclerView list;

    public final AppCompatImageButton backButton;

    @Bindable
    protected SettingsVM mVmSettings;

    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected TheftFrag mFrag;

    public FragTheftBinding(Object _bindingComponent, View _root,
        ItemEmptySulBinding emptyState, RecyclerView list, AppCompatImageButton backButton) {
        // Two observable slots are reserved. The implementation uses slot 0 for the included
        // emptyState binding and slot 1 for the view model.
        super(_bindingComponent, _root, 2);
        this.emptyState = emptyState;
        this.list = list;
        this.backButton = backButton;
    }

    public abstract void setVmSettings(SettingsVM vmSettings);

    public abstract void setFrag(TheftFrag frag);

    public SettingsVM getVmSettings() { return mVmSettings; }
    public boolean getIsVisible() { return mIsVisible; }
    public TheftFrag getFrag() { return mFrag; }
}
