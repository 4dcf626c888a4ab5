/*
 * Builds the error action for a failed user result, showing that result's error message on
 * LoginFrag.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.result.UserResult

internal class UserResultError(
    private val frag: LoginFrag,
    private val result: UserResult
) : () -> Unit {
    override fun invoke() {
        frag.showError(result.error)

    }

}
