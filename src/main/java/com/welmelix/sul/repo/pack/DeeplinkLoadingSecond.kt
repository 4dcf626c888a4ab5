/*
 * Function object that forwards each invocation to its wrapped loading callback.
 */
package com.welmelix.sul.repo.pack

class DeeplinkLoadingSecond(
    private val onLoading: () -> Unit
) : () -> Unit {
    override fun invoke() {
        return onLoading.invoke()
    }
}
