/*
 * Checks a referrer code and either continues to step 3 when isCheck is true, or dismisses
 * progress and shows the server message or error.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils

/**
 * 推荐人 校验
 */
internal suspend fun JoinSheet.collectReferrer(referrer: String) {
    loginVm.rRepo.referrer(referrer) {
        this@collectReferrer.dismissProgress()
    }.collect { r ->
        if (r.result) {
            // When isCheck is null, neither branch runs.
            if (r.isCheck == true)
                JoinSheet.handleJoinStep3(this)
            else if (r.isCheck == false) {
                this@collectReferrer.dismissProgress()
                if (!TextUtils.isEmpty(r.msg))
                    this@collectReferrer.showMessage(r.msg!!)
            }
        } else {
            this@collectReferrer.dismissProgress()
            showMessage(r.error)
        }
    }
}
