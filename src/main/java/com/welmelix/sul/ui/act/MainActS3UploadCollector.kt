/*
 * Takes a presigned-link result, records the returned file key under useId in the selected items,
 * and then uploads the body to the link. A failed result or a missing upload link skips both
 * steps.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.repo.result.S3LinkResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

internal class MainActS3UploadCollector(
    private val act: MainAct,
    private val body: RequestBody,
    private val useId: String,
) : FlowCollector<S3LinkResult> {

    override suspend fun emit(result: S3LinkResult) {

        val uploadLink = result.uploadLink
        if (result.result && uploadLink != null) {

            val fileKey = result.fileKey
            // The file key is optional. If it is missing, nothing is recorded, but the upload
            // still goes ahead.
            if (fileKey != null) {
                act.mainVM.selectedItems.put(useId, fileKey)
            }

            // The upload flow is collected only to run it, so this suspends until the upload flow
            // finishes.
            act.mainVM.uploadToS3(uploadLink, body)
                .collect(MainActS3EmptyCollector)

        }

    }

}
