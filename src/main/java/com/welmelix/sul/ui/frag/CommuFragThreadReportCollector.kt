/*
 * Handles each thread-report result. Loading is cleared first; then a completion sheet is shown on
 * success, or the failure goes to handleApiResult.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.ui.sheet.CommuReportCompleteSheet
import kotlinx.coroutines.flow.FlowCollector

internal class CommuFragThreadReportCollector internal constructor(private val frag: CommuFrag) : FlowCollector<BaseResult> {

  public override suspend fun emit(result: BaseResult) {
    frag.vmMain.setLoading(false)
    if (result.result) {
      val successSheet = CommuReportCompleteSheet()
      successSheet.show(frag.requireActivity().supportFragmentManager,
          successSheet.tag)
    } else {
      // The retry callback sets retryEvent, and the error callback toasts this result's error
      // message.
      frag.handleApiResult(result, CommuFragThreadReportRetry(frag),
          CommuFragThreadReportError(frag, result))
    }
  }
}
