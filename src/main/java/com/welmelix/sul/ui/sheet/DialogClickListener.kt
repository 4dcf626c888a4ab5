package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.view.View

/**
 * dialog must be non-null by the time a click arrives, since every branch dereferences it with !!.
 */
class DialogClickListener(
    private val dialog: Dialog?,
    private val type: Int,
) : View.OnClickListener {
    /**
     * Any type above 9 takes the PwChgSheet branch; no branch changes state.
     */
    override fun onClick(v: View) {
        // Each type belongs to the sheet named beside it; all only query the dialog state.
        when (type) {
            // AccountForgotSheet
            0 -> dialog!!.isShowing

            // CommuCommentCompleteSheet
            1 -> dialog!!.isShowing

            // CommuCommentDeleteSheet
            2 -> dialog!!.isShowing

            // CommuReportCompleteSheet
            3 -> dialog!!.isShowing

            // CommuReportSheet
            4 -> dialog!!.isShowing

            // CommuThreadCompleteSheet
            5 -> dialog!!.isShowing

            // CommuThreadDeleteSheet
            6 -> dialog!!.isShowing

            // EmailChgSheet
            7 -> dialog!!.isShowing

            // JoinSheet
            8 -> dialog!!.isShowing

            // PhoneNumberChgSheet
            9 -> dialog!!.isShowing

            // PwChgSheet
            else -> dialog!!.isShowing
        }
    }
}
