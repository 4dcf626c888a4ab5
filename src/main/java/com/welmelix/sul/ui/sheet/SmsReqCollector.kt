/*
 * Handles the reply to an SMS code request for the join sheet. The progress indicator is dismissed
 * first in every case. A failed reply only shows its error. A successful one resets the six
 * single-digit code fields of step two, stores the phone number on the login view model and
 * switches the sheet to step two. It then starts a countdown timer kept on the sheet, which ticks
 * once a second.
 */
package com.welmelix.sul.ui.sheet

import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import com.welmelix.sul.R
import com.welmelix.sul.binding.showKeyboard
import com.welmelix.sul.repo.result.SmsReqResult
import com.welmelix.sul.utils.DUtils
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SmsReqCollector(private val sheet: JoinSheet, private val phone:String) : FlowCollector<SmsReqResult> {

    override suspend fun emit(result: SmsReqResult) {
        sheet.dismissProgress()
        if (result.result){
            val binding = sheet.binding

            // The referral input is hidden only when isReferral is true; false or null both leave
            // it visible.
            binding.step3.referralView.visibility = if (result.isReferral == true) View.GONE else View.VISIBLE
            with(sheet) { setHtmlText(binding.step2.joinAlert, getString(R.string.joinAlert)) }
            binding.step2.joinError.text =""
            val verificationCodeText = sheet.getString(R.string.verificationCodeAlert)
            val sourceAsSpanned: Spanned = DUtils.parseHtml(verificationCodeText)
            binding.step2.joinDescription.text = sourceAsSpanned
            binding.step2.joinCode1.setText("")
            binding.step2.joinCode2.setText("")
            binding.step2.joinCode3.setText("")
            binding.step2.joinCode4.setText("")
            binding.step2.joinCode5.setText("")
            binding.step2.joinCode6.setText("")

            binding.step2.joinCode1.clearFocus()
            binding.step2.joinCode2.clearFocus()
            binding.step2.joinCode3.clearFocus()
            binding.step2.joinCode4.clearFocus()
            binding.step2.joinCode5.clearFocus()
            binding.step2.joinCode6.clearFocus()


            // Resets the digit colour on each field, since an earlier attempt may have left a
            // different colour on it.
            binding.step2.joinCode1.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))
            binding.step2.joinCode2.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))
            binding.step2.joinCode3.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))
            binding.step2.joinCode4.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))
            binding.step2.joinCode5.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))
            binding.step2.joinCode6.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.textColorPrimary))


            binding.step2.joinCode1.isEnabled =true
            binding.step2.joinCode2.isEnabled =true
            binding.step2.joinCode3.isEnabled =true
            binding.step2.joinCode4.isEnabled =true
            binding.step2.joinCode5.isEnabled =true
            binding.step2.joinCode6.isEnabled =true

            // The main button is disabled and given a new background while step two opens; its
            // label changes to the verify text further down.
            binding.progressButton.isEnabled = false
            binding.progressButton.setBg(R.drawable.button_gr6_b21)

            sheet.loginVm.joinNumber =phone
            sheet.showStep(binding.step2.root)

            // two-minute countdown for entering the verification code, ticking every second
            sheet.timer?.cancel()
            // The earlier timer is cancelled just above, so a resend does not leave two countdowns
            // running. The remaining time sits in a LongRef so that one mutable holder is shared
            // with the scheduled task: 60 * 2 * 1000 = 120000 ms.
            val time = Ref.LongRef()
            time.element = 60 * 2 * 1000L
            sheet.timer = Timer()

            // The first run is immediate (delay 0), then it repeats every 1000 ms on the Timer's
            // own background thread, not the main thread.
            sheet.timer!!.schedule(JoinSheetCountdownTask(time,sheet), 0, 1000)

            binding.progressButton.setText(sheet.getString(R.string.verify))
            // Focus and the keyboard go to the first code field, after all six fields lost focus
            // above.
            sheet.requireActivity().showKeyboard(binding.step2.joinCode1)
        } else {

            sheet.showMessage(result.error)
        }

    }
}
