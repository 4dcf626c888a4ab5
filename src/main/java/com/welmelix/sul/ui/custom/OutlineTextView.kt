/*
 * A text view that can draw an outline behind its text, configured once from the OutlineTextView
 * styled attributes.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.welmelix.sul.R

class OutlineTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val outlined: Boolean
    private val strokeWidth: Float
    private val strokeColor: Int

    init {
        // Values are read once and the array is then recycled. Unless the layout sets them, the
        // outline is off, the width is 0 and the colour is white.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
        outlined = array.getBoolean(0, false)
        strokeWidth = array.getFloat(2, 0f)
        strokeColor = array.getColor(1, Color.WHITE)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Outlined text is drawn twice: first as a stroke in strokeColor, then with the fill style
        // and saved colours restored, so the normal text lies on top of the stroke.
        if (outlined) {
            val textColors = textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(textColors)
        }
        super.onDraw(canvas)
    }
}
