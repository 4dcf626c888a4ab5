package com.welmelix.sul.ui.frag

/**
 * Failures go through userResultHandler and each emitted result through userResultCollector.
 */
suspend fun LoginFrag.getDataUser() {
    vmSplash.fetchUser(userResultHandler())
        .collect(userResultCollector())
}
