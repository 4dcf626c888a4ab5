/*
 * Sends a CommuCommentPUT through the user repository and collects the result in the fragment's
 * lifecycle scope. On success it opens a completion sheet and reloads comments from page 1. On
 * failure it clears loading and defers to handleApiResult.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.commu.CommuCommentPUT
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet
import kotlinx.coroutines.launch

class CommentPutHandler(private val frag: CommuFrag) : (CommuCommentPUT) -> Unit {
    override fun invoke(put: CommuCommentPUT) {
        frag.vmMain.setLoading(true)
        frag.lifecycleScope.launch {
            frag.vmMap.userRepo.commuComment(put, HideLoadingAction(frag)).collect { result ->
                if (result.result) {
                    // The completion sheet is shown in the activity's fragment manager, under its
                    // own tag, before the comment list is reloaded.
                    CommuCommentCompleteSheet().apply {
                        show(frag.requireActivity().supportFragmentManager, tag)
                    }
                    frag.pageIndex = 1
                    // Throws if adPlatformEvent has no value. On success, loading is not
                    // cleared in this handler.
                    frag.requestComment(frag.vmMap.adPlatformEvent.value!!, CommentPutNoOpAction)
                } else {
                    frag.vmMain.setLoading(false)
                    frag.handleApiResult(result, { frag.vmMain.failureEvent.value = true }) {
                        frag.showError(result.error)
                    }
                }
            }
        }
    }
}
