package com.welmelix.sul.ui.frag

/**
 * Failures go through userResultHandler and each emitted result through userResultCollector.
 */
suspend fun LoginFrag.getDataUser() {
    vmSplash.fetchUser(userResultHandler())
        .collect(userResultCollector())
}

/** The user first, then the uses (LoginFrag.getData). */
suspend fun loadFirstData(frag: LoginFrag) = frag.getDataUser()

suspend fun loadSecondData(frag: LoginFrag) = frag.getDataVehicles()

/** After the ad step, LoginFrag goes home. */
fun adCallback(frag: LoginFrag): () -> Unit = frag.navigateHomeAction
