/*
 * WorkManager worker that does nothing and reports success each time it runs.
 */
package com.welmelix.sul.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class FCMWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return Result.success()
    }
}
