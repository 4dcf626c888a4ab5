/*
 * Finishes this activity and those below it with the same affinity when any dialog button is
 * clicked.
 */
package com.welmelix.sul.ui.act

import android.content.DialogInterface

class ExitDialogListener(private val mainAct: MainAct) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        mainAct.finishAffinity()
    }
}
