/*
 * Gates touches on an AutoCompleteTextView by a mode number. Mode 0 and any mode outside 1..6
 * consume every touch, so the view never receives them. Modes 1..6 run the same check: on
 * ACTION_UP over the right drawable, the drop-down opens. Any other touch passes through to the
 * view.
 */
package com.welmelix.sul.ui.sheet

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView

/**
 * Shows the drop-down of an [AutoCompleteTextView] when a touch is released over its end drawable.
 */
class DropDownTouchListener(val mode:Int) : View.OnTouchListener {
    /**
     * Returning true tells Android the touch is consumed, so the view's own handling (cursor
     * placement, focus) does not run.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(mode){
            0->{
                // Consumes every event, including the first tap, so the field cannot be focused by
                // touch in this mode.
                return true
            }
            in 1..2->{
                // Only the release is checked, so a press or drag alone never opens the list. The
                // event is force-unwrapped and throws if it is null.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val textInputEditText = v as AutoCompleteTextView
                    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                    // right drawable.
                    val drawableRight: Int = 2
                    val drawable = textInputEditText.compoundDrawables[drawableRight]
                    // The hit area spans the whole height, from the drawable's left edge to the
                    // view's right edge, including padding. For example, width 400, paddingRight
                    // 16 and drawable width 48 give x from 336 to 400.
                    if (drawable != null && Rect(textInputEditText.width - textInputEditText.paddingRight - drawable.intrinsicWidth,
                            0, textInputEditText.width, textInputEditText.height)
                            .contains(event.x.toInt(), event.y.toInt())
                    ) {
                        textInputEditText.showDropDown()
                        return true
                    }
                }
                // Returning false leaves ordinary taps on the text to the view, so typing and
                // cursor movement still work.
                return false
            }
            in 3..4->{
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val textInputEditText = v as AutoCompleteTextView
                    val drawableRight: Int = 2
                    val drawable = textInputEditText.compoundDrawables[drawableRight]
                    if (drawable != null && Rect(textInputEditText.width - textInputEditText.paddingRight - drawable.intrinsicWidth,
                            0, textInputEditText.width, textInputEditText.height)
                            .contains(event.x.toInt(), event.y.toInt())
                    ) {
                        textInputEditText.showDropDown()
                        return true
                    }
                }
                return false
            }
            in 5..6->{
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val textInputEditText = v as AutoCompleteTextView
                    val drawableRight: Int = 2
                    val drawable = textInputEditText.compoundDrawables[drawableRight]
                    if (drawable != null && Rect(textInputEditText.width - textInputEditText.paddingRight - drawable.intrinsicWidth,
                            0, textInputEditText.width, textInputEditText.height)
                            .contains(event.x.toInt(), event.y.toInt())
                    ) {
                        textInputEditText.showDropDown()
                        return true
                    }
                }
                return false
            }
            else->{
                // Like mode 0, unknown modes swallow all touches.
                return true
            }
        }

    }
}
