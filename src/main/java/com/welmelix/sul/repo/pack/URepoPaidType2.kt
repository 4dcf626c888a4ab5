package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.UsePaidTypeResult
import kotlinx.coroutines.flow.FlowCollector

internal class URepoPaidType2 {
    /**
     * reason may be null; both cases are handled the same.
     */
    suspend operator fun invoke(flow: FlowCollector<UsePaidTypeResult>, reason: Throwable?){
        // The error is dropped without emitting anything.
    }
}
