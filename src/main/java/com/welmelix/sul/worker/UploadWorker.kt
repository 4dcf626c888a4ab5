/*
 * Uploads photo and video files in the background and reports the resulting keys to the app.
 * doWork reads the input paths, starts one concurrent uploadFile task per path on the IO
 * dispatcher, and waits for them all. Each local file gets an upload link and key from LinkRepo
 * and is then streamed through FileRequestBody by UploadRepo. The keys gather in the shared
 * fileKeys and videoKey fields, which sendUploadBroadcast sends out in a local broadcast.
 */
package com.welmelix.sul.worker

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.model.ExtType
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.pack.LinkRepo
import com.welmelix.sul.repo.pack.UploadRepo
import com.welmelix.sul.repo.result.S3LinkResult

import java.io.File
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import timber.log.Timber

class UploadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Photo upload tasks fill this list concurrently, so additions are synchronized on the worker,
     * and the order may differ from the input order.
     */
    var fileKeys: ArrayList<String> = ArrayList()
    /**
     * Stays empty when no video was uploaded, and is sent as it is in the broadcast.
     */
    var videoKey: String = ""

    /**
     * The channel is created before the notification is built against its id. The id parsed from
     * lastId is the one cancelNotification later clears, so that resource must hold an integer.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val id = Integer.parseInt(applicationContext.getString(R.string.lastId))
        val notificationId = GlobalApplication.getInstance().getString(R.string.notificationId)
        val manager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            notificationId,
            applicationContext.getString(R.string.notificationChannelUploading),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(notificationChannel)

        val notification =  NotificationCompat.Builder(applicationContext, notificationId)
                .setContentTitle("JUCHA")
                .setContentText("Upload task is running...")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setAutoCancel(true)
                .build()

        return ForegroundInfo(id, notification)
    }

    /**
     * Streams a file as an upload body with a fixed media type, reporting the file's current
     * length as its content length.
     */
    class FileRequestBody(private val file: File, private val mediaType: MediaType) :
        RequestBody() {

        override fun contentType(): MediaType {
            return mediaType
        }

        override fun contentLength(): Long {
            return file.length()
        }

        /**
         * Reads at most 2048 * 128 = 262144 bytes at a time into the sink's buffer and flushes
         * after each read, so only one chunk waits at a time. Reading stops when the source
         * returns -1 at the end of the file.
         */
        override fun writeTo(sink: BufferedSink) {
            file.source().use { source ->
                val buffer = sink.buffer
                val SEGMENT_SIZE = 2048L
                //Segment Size 2048L * 128 = 256kb
                var read = source.read(buffer, SEGMENT_SIZE * 128)
                while (read != -1L) {
                    sink.flush()
                    read = source.read(buffer, SEGMENT_SIZE * 128)
                }
            }
        }
    }

    /**
     * A path that parses as a URL is treated as already uploaded and is stored as its own key.
     * Anything else is read as a local file, given an upload link and key, and uploaded. A null
     * path does nothing.
     */
    private suspend fun uploadFile(type: FileType, path: String?, exType: Int?){

        if(path!=null){
            try{
                URL(path)
            }
            catch (e: MalformedURLException){

                // Not a URL: a local file that has to be uploaded first
                val file = File(path)
                val mediaType = "application/octet-stream"
                val fileRequestBody = FileRequestBody(file, mediaType.toMediaTypeOrNull()!!)
                // The key is recorded before the upload itself runs, and a false result throws,
                // which makes the awaiting doWork fail.
                LinkRepo().s3Link(type.path, exType) {  }.collect { s3Link: S3LinkResult ->

                    if (s3Link.result) {
                        val uploadLink = s3Link.uploadLink
                        val key = s3Link.fileKey

                        if (uploadLink != null) {
                            if (key != null) {
                                // A null exType counts as an image here.
                                if(exType==null || exType==ExtType.IMAGE.key) synchronized(this@UploadWorker) { this.fileKeys.add(key) }
                                else if(exType==ExtType.VIDEO.key) this.videoKey = key
                            }

                            UploadRepo().s3Upload(uploadLink, fileRequestBody) {  }.collect { }
                        }
                    }
                    else{
                        Timber.e(">>> s3Link : failed")
                        throw Exception("s3Link : failed")

                    }
                }
                return

            }

            // Already a URL: keep it as it is
            if(exType==ExtType.IMAGE.key) synchronized(this@UploadWorker) { fileKeys.add(path) }
            else if(exType==ExtType.VIDEO.key) videoKey = path
        }

    }

    /**
     * The action is UPLOAD_DONE when contentId is missing or empty, and MODIFY_DONE otherwise. The
     * other input strings pass through unchanged beside the collected keys.
     */
    private fun sendUploadBroadcast(inputLoc: Data) {

        val contentId = inputLoc.getString("contentId")
        val lat = inputLoc.getString("lat")
        val lon = inputLoc.getString("lon")
        val title = inputLoc.getString("title")
        val content = inputLoc.getString("content")
        val isDel = inputLoc.getString("isDel")
        val uploadDone = Intent(if(TextUtils.isEmpty(contentId)) "UPLOAD_DONE" else "MODIFY_DONE")

        uploadDone.putExtra("contentId", contentId)
        uploadDone.putExtra("fileKeyList", fileKeys)
        uploadDone.putExtra("videoKey",videoKey)
        uploadDone.putExtra("lat", lat)
        uploadDone.putExtra("lon", lon)
        uploadDone.putExtra("title",title)
        uploadDone.putExtra("content",content)
        uploadDone.putExtra("isDel",isDel)

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(uploadDone)
    }

    /**
     * Parses the same lastId resource as getForegroundInfo, so it clears that same notification.
     */
    private fun cancelNotification(){

        val manager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        manager.cancel(
            Integer.parseInt(applicationContext.getString(R.string.lastId))
        )

    }

    override suspend fun doWork(): Result {

        // Starts each run with empty keys so no earlier results are sent.
        this.fileKeys = ArrayList()
        this.videoKey = ""

        val  taskData = inputData

        // A missing photo array becomes empty, so a run with neither photos nor a video just
        // broadcasts empty keys.
        val photoFilePaths = taskData.getStringArray("photoFilePath")?: emptyArray()
        val videoFilePath = taskData.getString("videoFilePath")

        return withContext(Dispatchers.IO) {
            try {

                val jobList = mutableListOf<Deferred<Unit>>()

                for(file in photoFilePaths){
                    val job = async(block = {
                        uploadFile(FileType.COMMU_CONTENT_PHOTO, file, ExtType.IMAGE.key)
                    })
                    jobList.add(job)
                }

                if (!videoFilePath.isNullOrEmpty()) {
                    val job = async(block = {
                        uploadFile(FileType.COMMU_CONTENT_VIDEO, videoFilePath, ExtType.VIDEO.key)
                    })
                    jobList.add(job)
                }

                // Waits for every upload task to end before anything is broadcast.
                jobList.awaitAll()

            }catch (e : Exception){
                Timber.e(e)
                cancelNotification()
                return@withContext Result.failure()
            }

            // Broadcasting happens only after all uploads have finished. A failure here also
            // clears the notification and reports failure.
            try {
                sendUploadBroadcast(taskData)
                cancelNotification()
                return@withContext Result.success()
            }catch (e : Exception){
                Timber.e(e)
                cancelNotification()
                return@withContext Result.failure()
            }

        }

    }
}
