/*
 * Posts a new comment from CommuFrag through the content repository while the loading state is
 * shown.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.dto.commu.CommuCommentPOST
import kotlinx.coroutines.launch

class CommentPostListener(private val frag: CommuFrag) :
    (CommuCommentPOST) -> Unit {
    override operator fun invoke(commentPost: CommuCommentPOST): Unit = with(frag) {
        vmMain.setLoading(true)
        lifecycleScope.launch {
            vmMap.contentRepo.commuComment(commentPost,
                { vmMain.setLoading(false) }
            ).collect { result ->
                if (result.result) {
                    // Resetting pageIndex to 1 before requestComment makes the comment list load
                    // again from its first page. On success, this listener does not turn loading
                    // off itself.
                    pageIndex = 1
                    requestComment(contentId = commentPost.contentId) {}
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
