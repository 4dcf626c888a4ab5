/*
 * Returns a lambda that sets vmMain.retryEnabled to true when a call fails.
 */
package com.welmelix.sul.ui.frag

val LoginFrag.markRetryAction: () -> Unit
    get() = { vmMain.retryEnabled.value = true }
