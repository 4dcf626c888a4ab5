/*
 * Maps a video location string to a frame near the middle of the video, for use as an RxJava
 * function, and releases the retriever whether or not extraction succeeds.
 */
package com.welmelix.sul.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.reactivex.rxjava3.functions.Function

object VideoThumbnailExtractor : Function<String, Bitmap> {
    @Throws(Throwable::class)
    override fun apply(uri: String): Bitmap {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            mediaMetadataRetriever.setDataSource(uri, HashMap<String, String>())
            // Duration metadata is in milliseconds, while getFrameAtTime takes microseconds, so
            // multiplying by 1000 and halving gives the midpoint. For example, 8000 ms becomes
            // 4,000,000 µs, and missing metadata falls back to 500 µs.
            val duration = (mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 1L)*1000/2
            // OPTION_CLOSEST_SYNC picks the sync frame nearest that time, which may lie some way
            // from the exact midpoint.
            mediaMetadataRetriever.getFrameAtTime(duration, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)!!
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            null!!
        } finally {
            mediaMetadataRetriever.let {
                mediaMetadataRetriever.release()
            }
        }
    }
}
