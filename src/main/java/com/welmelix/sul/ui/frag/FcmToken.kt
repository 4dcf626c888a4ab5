/*
 * Only delegates to getData and suspends until that call finishes.
 */
package com.welmelix.sul.ui.frag

suspend fun LoginFrag.fcmToken() {
    getData()
}
