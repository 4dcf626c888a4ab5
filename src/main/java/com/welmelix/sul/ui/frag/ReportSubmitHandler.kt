/*
 * Sends a CommuCommentReportPOST through the user repository and collects each result in the
 * fragment's lifecycle scope. It shows a report-complete sheet on success or defers to
 * handleApiResult on failure.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.commu.CommuCommentReportPOST
import com.welmelix.sul.ui.sheet.CommuReportCompleteSheet
import kotlinx.coroutines.launch

class ReportSubmitHandler(private val frag: CommuFrag) : (CommuCommentReportPOST) -> Unit {
    override fun invoke(post: CommuCommentReportPOST) {
        frag.vmMain.setLoading(true)
        frag.lifecycleScope.launch {
            frag.vmMap.userRepo.commuCommentReport(post, HideLoadingAction(frag)).collect { result ->
                frag.vmMain.setLoading(false)
                if (result.result) {
                    CommuReportCompleteSheet().apply {
                        show(frag.requireActivity().supportFragmentManager, tag)
                    }
                } else {
                    frag.handleApiResult(result, { frag.vmMain.failureEvent.value = true }) {
                        frag.showError(result.error)
                    }
                }
            }
        }
    }
}
