package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.dto.commu.CommuThreadLikePUT
import kotlinx.coroutines.launch

class CommentLikeListener(private val frag: CommuFrag) : (CommuThreadLikePUT) -> Unit {
    override operator fun invoke(
        putData: CommuThreadLikePUT
    ): Unit = with(frag) {
        //like
        vmMain.setLoading(on = true)
        lifecycleScope.launch {
            // The thread is fetched again only after the like succeeds, so the detail view is
            // refreshed from the server's result rather than changed locally.
            vmMap.userRepo.commuThreadLike(payload = putData,
                errorCallback = { vmMain.setLoading(on = false) }
            ).collect { result ->
                if (result.result) {
                    //load data again
                    vmMap.reportRepo.commuThread(contentId = putData.contentId,
                        errorCallback = { vmMain.setLoading(on = false) }
                    ).collect { loadResult ->
                        vmMain.setLoading(on = false)
                        if (loadResult.result) {
                            // The stored thread result and mapPersistBottomFrag are both filled
                            // from the same reload, so they stay in step.
                            vmMap.commuThreadResult = loadResult
                            mapPersistBottomFrag.commuDetail(
                                result = loadResult
                            )
                        } else
                            handleApiResult(response = loadResult,
                                retryCallback = { vmMain.retryEvent.value = true },
                                errorCallback = {
                                    showMessageDialog(message = loadResult.error)
                                })
                    }
                } else {
                    // After a successful like, loading stays on until the reload's first result or
                    // its error callback. A failed like switches it off here.
                    vmMain.setLoading(on = false)
                    handleApiResult(response = result,
                        retryCallback = { vmMain.retryEvent.value = true },
                        errorCallback = { showMessageDialog(message = result.error) })
                }
            }
        }
    }
}
