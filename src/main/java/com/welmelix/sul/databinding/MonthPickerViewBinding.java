package com.welmelix.sul.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding with no view fields; getRoot always returns null.
 */
public final class MonthPickerViewBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
