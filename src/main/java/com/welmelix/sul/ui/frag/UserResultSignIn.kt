package com.welmelix.sul.ui.frag

internal class UserResultSignIn(
    private val frag: LoginFrag
) : () -> Unit {
    /**
     * Marks the user as signed in on the main view model.
     */
    override fun invoke() {
        frag.vmMain.signedIn.value = true
    }

}
