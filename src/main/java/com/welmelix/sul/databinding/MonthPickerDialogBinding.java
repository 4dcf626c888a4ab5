/*
 * Builds the dialog content in code. inflate creates the header and picker bindings and stacks
 * their roots in a vertical LinearLayout. It keeps both bindings so callers reach the inner views
 * through header and picker.
 */
package com.welmelix.sul.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The month picker dialog's content: the header above the picker. It has no layout file; inflate
 * builds the views.
 */
public final class MonthPickerDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MonthViewHeaderBinding header;
    public final MonthPickerViewBinding picker;

    private MonthPickerDialogBinding(LinearLayout rootView, MonthViewHeaderBinding header, MonthPickerViewBinding picker) {
        this.rootView = rootView;
        this.header = header;
        this.picker = picker;
    }

    /**
     * The header is added first, so with vertical orientation it sits above the picker. Each call
     * builds new views; nothing is cached.
     */
    public static MonthPickerDialogBinding inflate(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        MonthViewHeaderBinding header = MonthViewHeaderBinding.inflate(context);
        MonthPickerViewBinding picker = MonthPickerViewBinding.inflate(context);
        rootView.addView(header.getRoot());
        rootView.addView(picker.getRoot());
        return new MonthPickerDialogBinding(rootView, header, picker);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
