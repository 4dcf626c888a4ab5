/*
 * Logs the received URI and compresses it in the fragment's lifecycleScope, so the work is
 * cancelled when that lifecycle is destroyed.
 */
package com.welmelix.sul.model.cluster

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber

class UriPermissionHandler(private val frag:CommuPersistBottomFrag):((Uri)->Unit){
    override fun invoke(uri: Uri) {
        Timber.d("uri:${uri}")
        frag.apply {
            lifecycleScope.launch {
                //uri 를 받아서
                //이미지를 압축 처리한다.
                compImg(uri)


            }
        }
    }
}
