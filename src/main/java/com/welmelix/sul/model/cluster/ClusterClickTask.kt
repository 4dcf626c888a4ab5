/*
 * Waits 500 ms inside the caller's coroutine, then sizes the fragment to the clicked cluster's
 * list.
 */
package com.welmelix.sul.model.cluster

import com.welmelix.sul.repo.data.CommuContent
import kotlinx.coroutines.delay

class ClusterClickTask(private val listItem:List<CommuContent>, private val frag:CommuPersistBottomFrag) {

    // 클러스터 클릭시 처리 부분
    suspend fun run() {
        delay(500)
        // More than five items call half(). Five or fewer, including an empty list, call expand().
        if(listItem.size>5){
            frag.half()
        }
        else{
            frag.expand()
        }
    }
}
