/*
 * Passes the whole URI list to the fragment's list-based compImg.
 */
package com.welmelix.sul.model.cluster

import android.net.Uri

class PermissionCompImgListTask(private val frag: CommuPersistBottomFrag,private val uriList: MutableList<Uri>) {

    suspend fun run(){
        frag.compImg(uriList)
    }
}
