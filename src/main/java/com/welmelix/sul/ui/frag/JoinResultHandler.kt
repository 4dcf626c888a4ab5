/*
 * After a join succeeds, the join data is stored on LoginFrag, a phone-confirmation toast is
 * shown, and login runs with the joined credentials.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.R
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.ui.custom.HDToast

// 회원가입 완료 후 로그인
class JoinResultHandler(private val frag: LoginFrag) : (UserJoinPOST) -> Unit {
    override fun invoke(joinPost: UserJoinPOST) {
        // PhotoResultHandler later reads this to log in again with the same credentials.
        frag.userJoinPost = joinPost
        frag.getString(R.string.guide_confirm_phone)
            .run { HDToast.showToast(this) }
        // Any null field is passed as an empty string.
        frag.login(
            joinPost.loginType ?: "",
            joinPost.loginId ?: "",
            joinPost.loginPw ?: ""
        )
    }
}
