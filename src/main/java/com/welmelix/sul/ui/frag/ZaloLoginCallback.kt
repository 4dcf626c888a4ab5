/*
 * Handles the Zalo OAuth result. A usable code is exchanged for an access token, and
 * ZaloAuthCallback handles the reply. A missing code or an auth error clears loading and is
 * logged. Loading is turned back on while the exchange runs.
 */
package com.welmelix.sul.ui.frag

import android.text.TextUtils

import com.welmelix.sul.ui.custom.HDToast
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse

import timber.log.Timber

class ZaloLoginCallback(private val frag: LoginFrag) : OAuthCompleteListener() {
    override fun onGetOAuthComplete(response: OauthResponse?) {
        // TextUtils.isEmpty is true for a null response, a null code or an empty code, so all
        // three take this branch.
        if (TextUtils.isEmpty(response?.oauthCode)) {
            frag.vmMain.setLoading(false)
            Timber.e(response?.errorMessage ?: "Unknown error")
            // Shows the same message that was logged, or "Unknown error" when the response carries
            // none.
            HDToast.showToast(response?.errorMessage ?: "Unknown error")
        } else {
            if (null != response) {
                frag.vmMain.setLoading(true)
                // Exchanges the code together with the code verifier kept in prefRepo.
                ZaloSDK.Instance.getAccessTokenByOAuthCode(
                    frag.requireContext(),
                    response.oauthCode,
                    frag.prefRepo.codeVerifier,
                    ZaloAuthCallback(frag)
                )

            }
            Timber.i("zalo login success")
            if (response == null) {
                frag.vmMain.setLoading(false)
            }
        }
    }

    /**
     * Authentication errors only clear loading and log at info level, with no toast.
     */
    override fun onAuthenError(response: ErrorResponse?) {
        frag.vmMain.setLoading(false)
        Timber.i(response?.errorMsg)
    }

}

fun zaloCallback(frag: LoginFrag) = ZaloLoginCallback(frag)
