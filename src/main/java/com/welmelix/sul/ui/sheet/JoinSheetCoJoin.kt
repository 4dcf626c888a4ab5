/*
 * Sends the join request for a JoinSheet and, on success, moves the sheet to its fourth step with
 * a Next button. A failure only shows the error message from the result.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.welmelix.sul.R
import com.welmelix.sul.repo.dto.UserJoinPOST

suspend fun joinSheetCoJoin(sheet: JoinSheet, post: UserJoinPOST) {
    sheet.run {
        loginVm.cRepo.userJoin(post) {
            dismissProgress()
        }.collect {
            dismissProgress()
            if (it.result) {
                shouldSignOut = false
                // joinPost is kept so that joinSheetCoLogin can publish it as the login event once
                // the vehicle registration succeeds.
                joinPost = post
                binding.button.visibility = View.VISIBLE
                binding.progressButton.visibility = View.VISIBLE
                binding.progressButton.setText(getString(R.string.txt_next))
                showStep(binding.step4.root)
                binding.imageButton.visibility = View.INVISIBLE
                showMessage(getString(R.string.msg_join_done))
            } else
                showMessage(it.error)
        }
    }
}
