/*
 * Adapts the Material date picker's positive-button click into a plain callback, passing the
 * selection through unchanged, null included.
 */
package com.welmelix.sul.ui.sheet

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DatePositiveClickListener(val callback:(selection:Any?) -> Unit):MaterialPickerOnPositiveButtonClickListener<Any>{

    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
