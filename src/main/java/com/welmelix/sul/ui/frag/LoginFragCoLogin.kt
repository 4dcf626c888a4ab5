/*
 * Logs in through the remote repository. On success it saves the token, admin flag, user id and
 * the submitted credentials in prefRepo, then requests the Firebase messaging token and hands it
 * to FcmTokenListener.
 */
package com.welmelix.sul.ui.frag

import com.google.firebase.messaging.FirebaseMessaging
import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.repo.dto.UserLoginPOST

suspend fun LoginFrag.coLogin(loginType: String, loginId: String, loginPw: String) {
    vmSplash.remoteRepo.userLogin(UserLoginPOST(loginType, loginId, loginPw)) { vmMain.setLoading(false) }
            .collect { result ->
                if (result.result) {
                    prefRepo.putToken(result.token)
                    prefRepo.putIsAdmin(result.isAdmin ?: false)
                    prefRepo.putUserId(result.userId ?: "")
                    prefRepo.putLoginType(loginType)
                    prefRepo.putLoginId(loginId)
                    prefRepo.putLoginPw(loginPw)
                    // This branch does not clear loading. Only the failure branch and the
                    // repository callback turn it off.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
                } else {
                    vmMain.setLoading(false)
                    handleApiResult(result, { vmMain.retryEvent.value = true }) {
                        showErrorMessage(this, result.error)
                    }
                }
            }
}
