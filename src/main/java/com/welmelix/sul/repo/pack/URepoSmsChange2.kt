package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class URepoSmsChange2 {
    /**
     * reason may be null; both cases are handled the same.
     */
    suspend operator fun invoke(flow: FlowCollector<BaseResult>, reason: Throwable?){
        // The error is dropped without emitting anything.
    }
}
