/*
 * Builds the picker body in code: inflate creates two NumberPickers and adds them to a centered
 * LinearLayout, month first. With LinearLayout's default horizontal orientation, they sit side by
 * side.
 */
package com.welmelix.sul.databinding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;

/**
 * The month picker's body: a month wheel beside a year wheel. It has no layout file; inflate
 * builds the views.
 */
public final class MonthPickerViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;

    private MonthPickerViewBinding(LinearLayout rootView, NumberPicker monthPicker, NumberPicker yearPicker) {
        this.rootView = rootView;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }

    public static MonthPickerViewBinding inflate(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setGravity(Gravity.CENTER);
        // No minimum, maximum or displayed values are set here, so both pickers keep
        // NumberPicker's defaults until a caller configures them.
        NumberPicker monthPicker = new NumberPicker(context);
        NumberPicker yearPicker = new NumberPicker(context);
        rootView.addView(monthPicker);
        rootView.addView(yearPicker);
        return new MonthPickerViewBinding(rootView, monthPicker, yearPicker);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
