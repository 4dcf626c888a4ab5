package com.welmelix.sul.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt

object EditTextAutoSizeUtility {
    /**
     * Wraps the EditText in a FrameLayout with a hidden single-line TextView behind it. The
     * TextView's autosize picks a size, and AutoResizeTextWatcher copies it to the EditText on
     * each edit.
     */
    fun setupAutoResize(
        context: Context,
        editText: TextInputEditText
    ) {
        // Create a wrapper FrameLayout
        val wrapperLayout = FrameLayout(context)

        // Get the original layout params and parent
        val originalParams = editText.layoutParams
        val parent = editText.parent as? ViewGroup

        // Without a parent the wrapper is never attached, yet the TextView is still added to it
        // and the watcher still installed.
        if (parent != null) {
            // Remove EditText from its original parent
            val originalIndex = parent.indexOfChild(editText)
            // The EditText must leave its parent before joining the wrapper, or addView throws
            // IllegalStateException. Reusing originalIndex and originalParams puts the wrapper in
            // the EditText's old slot.
            parent.removeViewAt(originalIndex)

            // Add EditText into the wrapper
            val editTextParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            wrapperLayout.addView(editText, editTextParams)

            // Add the wrapper (with EditText inside) to the original parent
            parent.addView(wrapperLayout, originalIndex, originalParams)
        }

        // Create a TextView for auto-resize mechanism
        val autoResizeTextView = TextView(context).apply {
            // Minimal configuration for sizing
            maxLines = 1
            // INVISIBLE rather than GONE, so it is still laid out and measured.
            visibility = View.INVISIBLE
        }

        // Convert min size to pixels
        val minTextSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12F, // Minimum text size
            context.resources.displayMetrics
        ).toInt()

        // Use textSize from EditText as max size
        val maxTextSizePx = editText.textSize.roundToInt()

        // Sizes range from 12sp to the EditText's current size in 5sp steps, all in px. Where 1sp
        // is 2px, that is 24px upward in 10px steps. A current size at or below 12sp makes this
        // call throw.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            autoResizeTextView,
            minTextSizePx,
            maxTextSizePx,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                5F,  // Granularity
                context.resources.displayMetrics
            ).toInt(),
            TypedValue.COMPLEX_UNIT_PX
        )

        autoResizeTextView.apply {
            // Copy padding
            setPadding(
                editText.paddingLeft,
                editText.paddingTop,
                editText.paddingRight,
                editText.paddingBottom
            )
        }

        // Add the auto-resize TextView to the wrapper
        wrapperLayout.addView(autoResizeTextView, 0, editText.layoutParams)

        // Add text change listener
        editText.addTextChangedListener(
            AutoResizeTextWatcher(editText, autoResizeTextView)
        )
    }
}
