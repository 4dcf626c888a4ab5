/*
 * Function object with the suspend (FlowCollector, Throwable?) shape that onCompletion accepts; it
 * emits nothing and leaves any cause untouched.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserVehicleErrorHandler : suspend (FlowCollector<BaseResult>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<BaseResult>, cause: Throwable?) {
        // Nothing to do on completion
    }
}
