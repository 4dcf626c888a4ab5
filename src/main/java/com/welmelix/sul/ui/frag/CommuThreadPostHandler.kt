/*
 * Turns a CommuThreadPOST into background work: it puts the shared view model into a loading
 * state, clears its option list and pending token, then packs the post's fields into a one-time
 * WorkManager request for UploadWorker and enqueues it.
 */
package com.welmelix.sul.ui.frag

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.worker.UploadWorker

class CommuThreadPostHandler(val frag:CommuFrag): (CommuThreadPOST) -> Unit {
    override fun invoke(post: CommuThreadPOST) {
        frag.vmMain.setLoading(true)
        frag.vmMain.optionList = arrayListOf()
        frag.vmMain.pendingToken = null
        // The request stays queued until the device has a connected network, so the worker does
        // not start while offline.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val  workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setInputData(
                workDataOf(
                    "contentId" to "",
                    "photoFilePath" to post.photoKey?.toTypedArray(),
                    "videoFilePath" to post.videoKey,
                    "lat" to post.lat,
                    "lon" to post.lon,
                    "title" to post.title,
                    "content" to post.content,
                    "isDel" to post.isDel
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
