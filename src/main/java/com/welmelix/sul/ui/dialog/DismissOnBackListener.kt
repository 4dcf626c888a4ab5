package com.welmelix.sul.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

/**
 * Closes dialog when the back key is released and consumes that event.
 */
class DismissOnBackListener(private val dialog: DialogFragment, private val kind: Int = 0) :
    DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        val back = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        if (back) dialog.dismissAllowingStateLoss()
        return back
    }
}
