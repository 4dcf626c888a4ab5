/*
 * Runs as a Timer task that counts a shared remaining time down by one second per run and shows it
 * in step 2. UI writes are posted to the main dispatcher because TimerTask.run executes on the
 * timer's background thread.
 */
package com.welmelix.sul.ui.sheet

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class JoinSheetCountdownTask(
    private val remaining: Ref.LongRef,
    private val sheet: JoinSheet
) : TimerTask() {
    override fun run() {
        remaining.element -= 1000

        sheet.lifecycleScope.launch(Dispatchers.Main) {
            try {
                sheet.binding.step2.joinTimer.text =
                    DUtils.fromHtml(sheet.getString(R.string.txt_just) + " <font color=#ff3232>" + DUtils.formatTime(
                        remaining.element
                    ) + "</font>")
            } catch (ise: IllegalStateException) {
                // The exception is logged and swallowed, for example when getString runs after the
                // sheet is detached from its context.
                Timber.d(ise)
            }
        }

        // Time is up: show the resend hint and disable the next button
        if (remaining.element == 0L) {
            // cancel stops further runs. The check needs an exact zero, so a start of 3000 ends on
            // the third run.
            cancel()
            sheet.lifecycleScope.launch(Dispatchers.Main) {
                sheet.setHtmlText(
                    sheet.binding.step2.joinAlert,
                    sheet.getString(R.string.msg_join_can_resend)
                )
                sheet.binding.progressButton.isEnabled = false
                sheet.binding.progressButton.setBg(R.color.color_e0)
            }
        }
    }
}
