package com.welmelix.sul.ui.dialog

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps the parents from taking the map's touches, so the map can be dragged inside the dialog.
 */
class MapTouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
