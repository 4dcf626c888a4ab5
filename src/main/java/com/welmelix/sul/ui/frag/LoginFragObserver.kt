/*
 * Adapts a Kotlin function to a LiveData Observer, handing each changed value straight to that
 * function.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LoginFragObserver(
    private val function: (result: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(result: Any?) {
        function(result)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash both follow the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
