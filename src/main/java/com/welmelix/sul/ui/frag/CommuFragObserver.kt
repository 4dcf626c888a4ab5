/*
 * Adapts a Kotlin function into a LiveData Observer that hands each changed value to it, with
 * equality and hashing based on that function, so two adapters wrapping the same function count as
 * equal.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CommuFragObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can match, whatever its class, because
        // only the delegates are compared.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            val functionDelegate = other.getFunctionDelegate();
            return function == functionDelegate
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
