/*
 * Queues an edit of an existing thread: it sets the shared view model to loading, clears
 * optionList and pendingToken, and enqueues a one-time UploadWorker request whose input carries
 * the CommuThreadPUT fields.
 */
package com.welmelix.sul.ui.frag

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.worker.UploadWorker

class CommuThreadPutHandler(val frag:CommuFrag): (CommuThreadPUT) -> Unit {
    override fun invoke(put: CommuThreadPUT) {

        frag.vmMain.setLoading(true)
        frag.vmMain.optionList = arrayListOf()
        frag.vmMain.pendingToken = null
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val  workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setInputData(
                workDataOf(
                    "contentId" to put.contentId,
                    "photoFilePath" to put.photoKey?.toTypedArray(),
                    "videoFilePath" to put.videoKey,
                    "lat" to put.lat,
                    "lon" to put.lon,
                    "title" to put.title,
                    "content" to put.content,
                    "isDel" to put.isDel
                )
            )
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(constraints)
            .build()

        WorkManager
            .getInstance(frag.requireContext())
            .enqueue(workRequest)
    }
}
