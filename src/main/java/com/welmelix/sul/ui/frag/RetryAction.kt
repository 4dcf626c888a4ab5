/*
 * Retry callback that sets the main view model's retry event to true.
 */
package com.welmelix.sul.ui.frag

class RetryAction(private val frag: CommuFrag) : Function0<Unit> {

    override fun invoke() {
        frag.vmMain.retryEvent.value = true
    }
}
