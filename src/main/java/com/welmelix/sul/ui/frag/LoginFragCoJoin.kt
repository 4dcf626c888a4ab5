/*
 * Sends a join request. On success it keeps the post, shows a toast and logs in with the joined
 * credentials. Failures go to handleApiResult with a retry hook.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.R
import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.ui.custom.HDToast

suspend fun LoginFrag.coJoin(post: UserJoinPOST) {
    vmLogin.cRepo.userJoin(post) { vmMain.setLoading(false) }.collect { result ->
        vmMain.setLoading(false)
        if (result.result) {
            userJoinPost = post
            HDToast.showToast(getString(R.string.join_success_post_loading))
            // Null fields become empty strings, so login still runs when the join post lacks a
            // credential.
            login(post.loginType ?: "", post.loginId ?: "", post.loginPw ?: "")
        } else {
            handleApiResult(result, { vmMain.retryEvent.value = true }) {
                showErrorMessage(this, result.error)
            }
        }
    }
}
