/*
 * Adapts an onLoading callback into a () -> Unit; each invocation calls it once.
 */
package com.welmelix.sul.repo.pack

internal class URepoPaidType1_3_1(private val onLoading: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLoading()
    }
}
