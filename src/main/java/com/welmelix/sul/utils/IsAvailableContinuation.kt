/*
 * Continuation state for the suspending DUtils.isAvailable call: it keeps the resumed result and
 * calls isAvailable again, passing itself.
 */
package com.welmelix.sul.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsAvailableContinuation(
        val utils: DUtils,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the lower bits of label unchanged.
        this.label = this.label or Int.MIN_VALUE
        return utils.isAvailable(null, this)
    }
}
