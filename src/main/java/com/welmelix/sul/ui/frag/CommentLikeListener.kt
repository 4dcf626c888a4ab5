/*
 * Handles a like on a community thread from CommuFrag. It turns the loading state on and sends the
 * like through the user repository. If that succeeds, it reloads the thread by its content id,
 * stores the result in vmMap and redraws the persistent bottom panel. A failure at either step
 * turns loading off and goes to handleApiResult, which either raises a retry event or shows the
 * error in a dialog.
 */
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
        vmMain.setLoading(true)
        lifecycleScope.launch {
            // The reload is nested inside this collect, so it starts only after a successful like
            // result arrives.
            vmMap.userRepo.commuThreadLike(putData,
                { vmMain.setLoading(false) }
            ).collect { result ->
                if (result.result) {
                    //load data again
                    vmMap.reportRepo.commuThread(putData.contentId,
                        { vmMain.setLoading(false) }
                    ).collect { loadResult ->
                        vmMain.setLoading(false)
                        if (loadResult.result) {
                            // The reloaded thread is cached in vmMap before commuDetail redraws
                            // the panel from the same result.
                            vmMap.commuThreadResult = loadResult
                            mapPersistBottomFrag.commuDetail(
                                result = loadResult
                            )
                        } else
                            handleApiResult(loadResult,
                                onCustom = { vmMain.retryEvent.value = true },
                                onError = {
                                    showMessageDialog(message = loadResult.error)
                                })
                    }
                } else {
                    vmMain.setLoading(false)
                    handleApiResult(result,
                        onCustom = { vmMain.retryEvent.value = true },
                        onError = { showMessageDialog(message = result.error) })
                }
            }
        }
    }
}
