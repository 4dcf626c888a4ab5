/*
 * Uploads a user photo, then logs in again with the credentials kept from the earlier join.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.repo.dto.UserPhotoPUT

suspend fun LoginFrag.coPhoto(put: UserPhotoPUT) {
    vmLogin.cRepo.userPhoto(put) { vmMain.setLoading(false) }.collect { result ->
        vmMain.setLoading(false)
        if (result.result) {
            // If no join post was stored, login is called with three empty strings.
            userJoinPost.let {
                login(it?.loginType ?: "", it?.loginId ?: "", it?.loginPw ?: "")
            }
        } else {
            handleApiResult(result, { vmMain.retryEvent.value = true }) {
                showErrorMessage(this, result.error)
            }
        }
    }
}
