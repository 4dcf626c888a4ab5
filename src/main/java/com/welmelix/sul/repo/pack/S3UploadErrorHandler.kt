package com.welmelix.sul.repo.pack

import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver takes Any?, unlike the typed handlers; the throwable is still ignored.
 */
internal suspend fun FlowCollector<Any?>.s3UploadErrorHandler(e: Throwable) {
    // Errors are swallowed; nothing is emitted.
}
