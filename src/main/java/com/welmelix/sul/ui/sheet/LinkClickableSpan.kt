package com.welmelix.sul.ui.sheet

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Stands for a link in JoinSheet's HTML texts: "resend" asks for a new SMS code, "service" and
 * "privacy" open the terms or the privacy policy.
 */
class LinkClickableSpan(private val span: URLSpan, private val sheet: JoinSheet) : ClickableSpan() {
    override fun onClick(widget: View) {
        val dialog = when (span.url) {
            "resend" -> return sheet.requestSms()
            "service" -> JoinSheetWebViewInjectOne(sheet)()
            "privacy" -> JoinSheetWebViewInjectTwo(sheet)()
            else -> return
        }
        dialog.show(sheet.requireActivity().supportFragmentManager, dialog.tag)
    }
}
