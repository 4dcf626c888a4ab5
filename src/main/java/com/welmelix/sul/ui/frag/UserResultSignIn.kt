package com.welmelix.sul.ui.frag

internal class UserResultSignIn(
    private val frag: LoginFrag
) : () -> Unit {
    /**
     * An expired token while loading the signed-in user: the login screen's token-expired event (apiErrorEvent, as
     * LoginFrag's other results raise it).
     */
    override fun invoke() {
        frag.vmMain.apiErrorEvent.value = true
    }

}
