package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.S3LinkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable is ignored, so collectors get no link result after a failure.
 */
internal suspend fun FlowCollector<S3LinkResult>.s3LinkErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
