/*
 * Deletes a comment when invoked with a CommuCommentDELETE. It turns loading on and collects the
 * repository result in the fragment's lifecycle scope. Then it either reloads comments or reports
 * the failure.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.commu.CommuCommentDELETE
import kotlinx.coroutines.launch

class CommentDeleteHandler(private val frag: CommuFrag) : (CommuCommentDELETE) -> Unit {
    override fun invoke(delete: CommuCommentDELETE) {
        frag.vmMain.setLoading(true)
        frag.lifecycleScope.launch {
            frag.vmMap.dataRepo.commuComment(delete, HideLoadingAction(frag)).collect { result ->
                if (result.result) {
                    // Paging goes back to 1 so the reload starts at the first page.
                    frag.pageIndex = 1
                    // Throws if adPlatformEvent has no value.
                    frag.requestComment(frag.vmMap.adPlatformEvent.value!!, CommentDeleteNoOpAction)
                } else {
                    frag.vmMain.setLoading(false)
                    // handleApiResult gets two callbacks: one sets failureEvent, the other shows
                    // result.error.
                    frag.handleApiResult(result, { frag.vmMain.failureEvent.value = true }) {
                        frag.showError(result.error)
                    }
                }
            }
        }
    }
}
