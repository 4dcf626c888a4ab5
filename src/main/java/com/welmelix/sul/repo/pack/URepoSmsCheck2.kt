package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.SmsCheckResult
import kotlinx.coroutines.flow.FlowCollector

internal class URepoSmsCheck2 {
    /**
     * reason may be null; both cases are handled the same.
     */
    suspend operator fun invoke(flow: FlowCollector<SmsCheckResult>, reason: Throwable?){
        // The error is dropped without emitting anything.
    }
}
