/*
 * Sends the push token data; PushResultCollector then saves the token and continues loading data.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.dto.UserPushPUT

suspend fun LoginFrag.fcmPush(tokenData: UserPushPUT, token: String) {
    vmSplash.userPush(tokenData, hideLoadingAction)
        .collect(PushResultCollector(this, token))
}
