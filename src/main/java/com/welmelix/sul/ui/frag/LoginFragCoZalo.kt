/*
 * Exchanges a Zalo auth post for tokens. When an access token arrives, it saves the refresh token
 * and launches coZaloMe with loading switched back on.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.repo.dto.ZaloAuthPOST
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun LoginFrag.coZalo(post: ZaloAuthPOST) {
    vmLogin.zaloRepo.zaloAuth(post) { vmMain.setLoading(false) }.collect { result ->
        vmMain.setLoading(false)
        Timber.d("coZalo")
        val accessToken = result.access_token
        val refreshToken = result.refresh_token
        val expireTime = result.expires_in
        // A null or empty access token ends the flow with loading left off.
        if (!accessToken.isNullOrEmpty()) {
            prefRepo.putZaloRefreshToken(refreshToken ?: "")
            vmMain.setLoading(true)
            lifecycleScope.launch {
                coZaloMe(accessToken)
            }
        }
    }
}
