package com.welmelix.sul.ui.dialog

import android.view.View

/**
 * Keeps the event page from scrolling sideways: any horizontal offset is reset to 0.
 */
class ScrollChangeListener(private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollX != 0) v.scrollTo(0, scrollY)
    }
}
