/*
 * Function object whose every invocation calls the supplied onLoading callback exactly once.
 */
package com.welmelix.sul.repo.pack

internal class UseListLoading2(
    private val onLoading: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLoading()
    }
}
