/*
 * Starts a thread report: loading is turned on before the request coroutine launches in the
 * fragment's lifecycleScope.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST
import kotlinx.coroutines.launch

internal class CommuFragThreadReportHandler internal constructor(private val frag: CommuFrag) : (CommuThreadReportPOST) -> Unit {

  public operator override fun invoke(post: CommuThreadReportPOST) {
    // The request's result collector and its dismiss callback both clear this loading state.
    frag.vmMain.setLoading(true)
    frag.lifecycleScope.launch(block = CommuFragThreadReportRequest(frag, post))
  }
}
