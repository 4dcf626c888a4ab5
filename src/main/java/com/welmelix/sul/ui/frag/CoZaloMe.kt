/*
 * Fetches the Zalo profile fields id, name and picture, then hands each result to ZaloMeCollector.
 */
package com.welmelix.sul.ui.frag

suspend fun LoginFrag.coZaloMe(accessToken: String) {
    vmLogin.zaloMe(
        accessToken,
        "id,name,picture",
        zaloMeErrorHandler()
    ).collect(ZaloMeCollector(this, accessToken))
}
