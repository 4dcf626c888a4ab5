/*
 * Function object with the suspend (FlowCollector<UserRefreshResult>, Throwable?) shape that
 * onCompletion accepts; it emits nothing and leaves any cause untouched.
 */
package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UserRefreshResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserRefreshErrorHandler : suspend (FlowCollector<UserRefreshResult>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<UserRefreshResult>, cause: Throwable?) {
        // Nothing to do on completion
    }
}
