/*
 * Wraps a no-argument callback in a function object that simply forwards each invocation.
 */
package com.welmelix.sul.repo.pack

class VehicleModelOnLoading3(private val onLoading: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLoading.invoke()
    }
}
