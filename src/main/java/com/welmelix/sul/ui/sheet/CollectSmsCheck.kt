/*
 * Sends the SMS code check and updates the sheet from each result. Success stops the countdown
 * timer, stores scId as userName, moves to step 3 and relabels the main button. Failure shows the
 * error and paints the six code cells red when a positive fail count comes back. On maxFail it
 * also empties and locks those cells and puts the do_back HTML in place of the timer text.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.welmelix.sul.R
import com.welmelix.sul.repo.dto.SmsCheckPUT
import com.welmelix.sul.utils.DUtils

/**
 * 短信校验处理方法
 */
internal suspend fun JoinSheet.collectSmsCheck(smsCheckPUT: SmsCheckPUT) {
    // Progress is dismissed both in the callback handed to smsCheck and at the start of every
    // collected result.
    loginVm.uRepo.smsCheck(smsCheckPUT) {
        this@collectSmsCheck.dismissProgress()
    }.collect { r ->
        dismissProgress()

        if (r.result) {

            // The timer is nullable, and a null timer makes this cancel a no-op.
            timer?.cancel()
            // userName comes from scId in the server result, not from anything typed.
            userName = r.scId

            val show = binding.step3.root

            showStep(show)

            binding.progressButton.setText(getString(R.string.join))
        } else {

            showMessage(r.error)

            // count is a string. Null or empty skips this block, and a non-numeric value makes
            // toInt throw. For example "2" shows the s_fail text with 2 and paints all six cells
            // red, while "0" changes nothing.
            if (!TextUtils.isEmpty(r.count))
                if ((r.count?.toInt() ?: 0) > 0) {

                    binding.step2.joinError.text = String.format(getString(R.string.s_fail),
                        r.count)

                    binding.step2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))
                    binding.step2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))
                    binding.step2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))
                    binding.step2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))
                    binding.step2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))
                    binding.step2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.colorRed))

                    binding.step2.joinCode1.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                    binding.step2.joinCode2.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                    binding.step2.joinCode3.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                    binding.step2.joinCode4.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                    binding.step2.joinCode5.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                    binding.step2.joinCode6.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_round)
                }

            // This check does not depend on count, so both blocks can run on one result, and then
            // the fail text set above is cleared here.
            if (r.maxFail == true) {
                timer?.cancel()

                binding.step2.joinError.text = ""
                binding.step2.joinTimer.text = DUtils.fromHtml(getString(R.string.do_back))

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

                // The cells are emptied, unfocused and then disabled, so no further code can be
                // typed into them.
                binding.step2.joinCode1.isEnabled = false
                binding.step2.joinCode2.isEnabled = false
                binding.step2.joinCode3.isEnabled = false
                binding.step2.joinCode4.isEnabled = false
                binding.step2.joinCode5.isEnabled = false
                binding.step2.joinCode6.isEnabled = false

                setHtmlText(binding.step2.joinAlert, getString(R.string.join_alert_exceed))
            }
        }
    }
}
