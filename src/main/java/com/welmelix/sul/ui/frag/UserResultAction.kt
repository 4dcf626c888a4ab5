/*
 * Builds a no-argument action that clears the main view model's loading flag after a user request.
 */
package com.welmelix.sul.ui.frag

internal class UserResultAction(
    private val frag: LoginFrag
) : () -> Unit {
    override fun invoke() {
        frag.vmMain.setLoading(false)

    }

}

fun LoginFrag.userResultHandler(): () -> Unit = UserResultAction(this)
