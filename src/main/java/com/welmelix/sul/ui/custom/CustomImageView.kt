/*
 * An image view whose height follows the drawable's aspect ratio at whatever width the parent
 * offers.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.ceil

class CustomImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the intrinsic height / width ratio while resizing
        drawable?.run {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // The height spec is ignored. For example, width 1080 with a 400×300 drawable gives
            // ceil(1080 × 300 / 400) = 810.
            val height = ceil(width.toFloat() * intrinsicHeight / intrinsicWidth).toInt()
            setMeasuredDimension(width, height)
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
