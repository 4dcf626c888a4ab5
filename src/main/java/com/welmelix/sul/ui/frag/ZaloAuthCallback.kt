/*
 * Handles a Zalo OAuth result in one of two flows, chosen by mode. In the login flow, error code 0
 * stores the refresh token and requests the user's id and name, and ZaloProfileCallback finishes
 * the login; any other code clears the loading state. In the splash flow, success stores both
 * tokens and reruns the stored login through refreshTokenBlock in the fragment's lifecycle scope,
 * while failure calls splashLogout.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.BaseBindingFrag
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

// mode 0 is used from LoginFrag, any other value from SplashFrag
class ZaloAuthCallback(
    val frag: BaseBindingFrag<*>,
    val mode: Int = 0
) : ZaloOpenAPICallback {
    override fun onResult(jsonObject: JSONObject) {
        when (mode) {
            0 -> {
                // This smart cast lets the lines below reach LoginFrag members; a frag of any
                // other type throws here.
                frag as LoginFrag
                // optInt returns 0 when the error key is absent, so a response without that key is
                // treated as success.
                val err = jsonObject.optInt("error")
                Timber.d("err : ${err}")
                if (err == 0) {
                    val accessToken = jsonObject.optString("access_token")
                    val refreshToken = jsonObject.optString("refresh_token")

                    frag.prefRepo.putZaloRefreshToken(refreshToken ?: "")

                    ZaloSDK.Instance.getProfile(
                        frag.requireContext(),
                        accessToken!!,
                        ZaloProfileCallback(frag, accessToken),
                        "id,name"
                    )
                } else {
                    frag.vmMain.setLoading(false)
                }
            }
            else -> {
                frag as SplashFrag
                val err = jsonObject.optInt("error")
                if (err == 0) {
                    val accessToken = jsonObject.optString("access_token")
                    val refreshToken = jsonObject.optString("refresh_token")

                    frag.prefRepo.run {
                        putLoginPw(accessToken!!)
                        putZaloRefreshToken(refreshToken ?: "")
                    }

                    // refreshTokenBlock is a suspend function, so it is launched in a coroutine
                    // bound to the splash fragment's lifecycle.
                    frag.lifecycleScope.launch {
                        refreshTokenBlock(frag)
                    }
                } else {
                    frag.splashLogout()
                }
            }
        }
    }
}

/** With the refreshed Zalo token stored as the password, the splash logs in again. */
suspend fun refreshTokenBlock(frag: SplashFrag) =
    frag.login(frag.prefRepo.loginType, frag.prefRepo.loginId, frag.prefRepo.loginPw)
