/*
 * Holds the list, progress indicator and empty-state text of the alarm fragment layout, with a
 * bindable visibility flag, fragment and AlarmVM. A subclass implements the setters, and the
 * getters return the stored values.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmelix.sul.ui.frag.main.AlarmFrag;
import com.welmelix.sul.ui.vm.AlarmVM;

public abstract class FragAlarmBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final CircularProgressIndicator progressIndicator;

    public final TextView emptyText;

    /**
     * Has a getter but no abstract setter; the implementing binding writes it directly in
     * setVariable.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected AlarmFrag mFrag;

    @Bindable
    protected AlarmVM mVmAlarm;

    public FragAlarmBinding(Object _bindingComponent, View _root,
                            RecyclerView recyclerView, CircularProgressIndicator progressIndicator, TextView emptyText) {
        // The 1 is the number of observable local fields; the implementing binding registers the
        // alarm view model in that single slot.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
        this.emptyText = emptyText;
    }

    public abstract void setFrag(@Nullable AlarmFrag Frag);

    public abstract void setVmAlarm(@Nullable AlarmVM VmAlarm);

    public boolean getIsVisible() { return mIsVisible; }
    public AlarmFrag getFrag() { return mFrag; }
    public AlarmVM getVmAlarm() { return mVmAlarm; }
}
