/*
 * Forwards each invocation of this () -> Unit directly to the stored onLoading callback.
 */
package com.welmelix.sul.repo.pack

internal class URepoUse1_2_1(private val onLoading: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLoading()
    }
}
