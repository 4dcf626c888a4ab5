package com.welmelix.sul.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class AutoResizeTextWatcher(
    private val editText: TextInputEditText,
    private val textView: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Update the measurement TextView with current text
        textView.setText(s?.toString(), TextView.BufferType.EDITABLE)

        // Post to next UI tick to ensure layout has updated
        editText.post {
            // Perform layout and measurement
            textView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    editText.measuredWidth - editText.paddingLeft - editText.paddingRight,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )

            // Retrieve auto-calculated text size
            val newTextSize = textView.textSize

            // Only update if size has changed
            if (newTextSize != editText.textSize) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
