/*
 * Adapts onLoading into a function object; each invoke forwards directly to that callback.
 */
package com.welmelix.sul.repo.pack

internal class UseListLoading3(
    private val onLoading: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLoading()
    }
}
