package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showErrorToast
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import com.welmelix.sul.repo.data.CommuContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class CommuFrag : BaseBindingFrag() {

    protected fun coClusterContent(clusterContents: List<CommuContent>) {
        lifecycleScope.launch {
            val post = CommuThreadListPOST(
                contents = clusterContents
            )
            vmMap.reportRepo.commuThread(post) {
                vmMain.setLoading(false)
            }.collect {
                clusterResultCollector()
            }
        }
    }

    protected fun coCommuUser(id: String? = null) {
        lifecycleScope.launch {
            vmMap.reportRepo.commuUser(id) {
                vmMain.setLoading(false)
            }.collect {
                vmMain.setLoading(false)
                // Another user's profile (id given) and failed results are never written to prefs
                // or shown as the own photo; only the caller's own profile is stored.
                if (!it.result || id!=null) return@collect
                with(prefRepo) {
                    // A missing nickname or photo key is stored as an empty string.
                    putCommuNickname(it.nickname ?: "")
                    putCommuProfile(it.photoKey ?: "")
                }
                binding.setProfilePhoto(it.photoKey)
                // An own profile with no nickname expands the persistent bottom sheet.
                if(it.nickname.isNullOrEmpty()) {
                    mapPersistBottomFrag.toggleVisible(0, false)
                    mapPersistBottomFrag.expand()
                }
            }
        }
    }

    protected fun coMyContent() {
        lifecycleScope.launch {
            // Page 1 with size 9999 fetches the whole list in one request.
            vmMap.reportRepo.commuUserThread(null, 1, 9999){
                vmMain.setLoading(false)
            }.collect{
                vmMain.setLoading(false)
                if (it.result) {
                    vmMap.contentsCount = it.contentsCount ?: "0"

                    it.contents?.let { contents ->
                        vmMap.commuMyListContents = contents
                        // A separate coroutine, so this collector is not held up for the 500 ms
                        // wait.
                        lifecycleScope.launch {
                            delay(500)
                            mapPersistBottomFrag.myList()
                        }
                    }

                    // A null contents skips the block above, so this keeps an earlier list from
                    // lingering.
                    if (it.contents.isNullOrEmpty()) {
                        vmMap.commuMyListContents = emptyList()
                    }
                } else {
                    vmMain.setLoading(false)
                    handleApiResult(
                        it,
                        onCustom = { vmMain.showRetryEvent.value = true },
                        onError = { this@CommuFrag.showErrorToast(it.error) }
                    )
                }
            }
        }
    }

    fun commuComment(id: String, callback: () -> Unit){
        lifecycleScope.launch {
            vmMap.reportRepo.commuComment(id, pageIndex, pageSize){
                vmMain.setLoading(false)
            }.collect{
                vmMain.setLoading(false)

                if (it.result) {
                    mapPersistBottomFrag.commuDetailCommentDynamicRemove()
                    // Page 1 replaces the list and later pages append to a copy. A successful
                    // result with null comments throws here.
                    vmMap.commuComment = if(pageIndex == 1) it.comments!! else vmMap.commuComment.toMutableList().apply { addAll(it.comments!!) }
                    if(vmMap.commuComment.isNotEmpty()) mapPersistBottomFrag.commuComment(vmMap.commuComment)
                    Timber.tag("song")
                    Timber.d(vmMap.commuComment.size.toString())
                } else {
                    handleApiResult(
                        it,
                        onCustom = { vmMain.showRetryEvent.value = true },
                        onError = { this@CommuFrag.showErrorToast(it.error) }
                    )
                }
                // Runs after every emission, on failure as well as success.
                callback()
            }
        }
    }
}
