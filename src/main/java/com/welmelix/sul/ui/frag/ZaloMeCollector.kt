/*
 * Handles each Zalo profile result. Loading is cleared first, then a successful result saves the
 * Zalo login prefs and checks the user.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.result.ZaloMeResult

import kotlinx.coroutines.flow.FlowCollector

class ZaloMeCollector(private val frag: LoginFrag, private val accessToken: String) :
    FlowCollector<ZaloMeResult> {
    override suspend fun emit(value: ZaloMeResult) {
        frag.vmMain.setLoading(false)
        val error = value.error
        // Success means the error field is exactly "0"; any other value, null included, does
        // nothing further.
        if (!error.isNullOrEmpty() && value.error == "0") {
            frag.prefRepo.putLoginType("ZALO")
            frag.prefRepo.putLoginId(value.id ?: "")
            // The Zalo access token is stored in the login password slot.
            frag.prefRepo.putLoginPw(accessToken)
            frag.checkUser("ZALO", value.id ?: "")
        }
    }
}
