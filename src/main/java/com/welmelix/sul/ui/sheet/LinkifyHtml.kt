/*
 * Turns an HTML string into styled text and swaps every URLSpan for a LinkClickableSpan over the
 * same range. It then makes the TextView route taps to those spans.
 */
package com.welmelix.sul.ui.sheet

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.welmelix.sul.utils.DUtils

/**
 * 高亮点击
 */
internal fun JoinSheet.linkifyHtml(html: String, textView: TextView) {
    val spannable: CharSequence = DUtils.fromHtml(html)

    val spannableStringBuilder = SpannableStringBuilder(spannable)
    val spans: Array<URLSpan> = spannableStringBuilder.getSpans(
        0,
        spannable.length,
        URLSpan::class.java
    )

    for (span in spans) {
        val flags: Int = spannableStringBuilder.getSpanFlags(span)
        // Start, end and flags are read from the old span before removeSpan, because a removed
        // span no longer has a position.
        spannableStringBuilder.setSpan(
            LinkClickableSpan(span, this),
            spannableStringBuilder.getSpanStart(span),
            spannableStringBuilder.getSpanEnd(span),
            flags
        )
        spannableStringBuilder.removeSpan(span)
    }
    textView.text = spannableStringBuilder
    textView.movementMethod = LinkMovementMethod.getInstance()
}
