package com.welmelix.sul.databinding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The month picker's header: one text with the month and year being picked. It has no layout
 * file; inflate builds the view.
 */
public final class MonthViewHeaderBinding implements ViewBinding {
    public final TextView headerText;

    private MonthViewHeaderBinding(TextView headerText) {
        this.headerText = headerText;
    }

    public static MonthViewHeaderBinding inflate(Context context) {
        TextView headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(20);
        headerText.setPadding(0, 32, 0, 16);
        return new MonthViewHeaderBinding(headerText);
    }

    @Override
    public final View getRoot() {
        return headerText;
    }
}
