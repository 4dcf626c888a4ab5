/*
 * Finishes a Zalo login once the profile request answers. Error 0 stores type ZALO, the profile id
 * and the access token, then calls checkUser; otherwise loading stops.
 */
package com.welmelix.sul.ui.frag

import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback
import org.json.JSONObject

class ZaloProfileCallback(
    val frag: LoginFrag,
    val accessToken: String
) : ZaloOpenAPICallback {
    override fun onResult(jsonObject: JSONObject) {
        val err = jsonObject.optInt("error")
        if (err == 0) {
            val id = jsonObject.optString("id")

            frag.prefRepo.run {
                putLoginType("ZALO")
                putLoginId(id ?: "")
                putLoginPw(accessToken)
            }

            frag.checkUser("ZALO", id ?: "")
        } else {
            frag.vmMain.setLoading(false)
        }
    }
}
