/*
 * Starts collecting the view model's user-push flow, handing every emission to the logout
 * collector that signs the user out.
 */
package com.welmelix.sul.ui.act

internal suspend fun MainAct.collectLogout(){
    mainVM.observeUserPush().collect(MainActLogoutCollector(this))
}
