/*
 * Function object that forwards each invocation to the wrapped onLoading callback.
 */
package com.welmelix.sul.repo.pack

internal class UserVehicleStep2Loading(val onLoading: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLoading()
    }
}
