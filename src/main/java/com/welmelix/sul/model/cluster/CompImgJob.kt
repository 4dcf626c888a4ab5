/*
 * Walks the picked URIs in order, sending videos to the fragment's video write path and everything
 * else to compImg. The MIME type comes from the content resolver, so a null context or unknown
 * type is treated as an image.
 */
package com.welmelix.sul.model.cluster

import android.net.Uri
import com.welmelix.sul.utils.file.URIPathHelper
import java.io.File

class CompImgJob(private val uriList: MutableList<Uri>,private val frag:CommuPersistBottomFrag) {
    suspend fun run() {

        for (uri in uriList) {

            if (frag.context?.contentResolver?.getType(uri)
                    ?.startsWith("video/") == true
            ) {
                // 동영상은 경로를 저장하고 commuWriteVideo 로 처리한다.
                val videoPath = URIPathHelper.getPathFromUri(frag.requireActivity(), uri) ?: continue
                frag.videoFile = File(videoPath).path
                frag.commuWriteVideo()

                continue
            }

            frag.compImg(uri)


        }
    }
}
