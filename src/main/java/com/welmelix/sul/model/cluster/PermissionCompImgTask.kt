/*
 * Runs the fragment's compImg for the single stored URI.
 */
package com.welmelix.sul.model.cluster

import android.net.Uri

class PermissionCompImgTask(private val frag: CommuPersistBottomFrag,private val uri: Uri) {

    suspend fun run(){
            frag.compImg(uri)
    }
}
