/*
 * Coroutine body that sends the report post through vmMap's user repository and collects the
 * resulting flow with CommuFragThreadReportCollector.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST
import com.welmelix.sul.repo.result.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CommuFragThreadReportRequest internal constructor(private val frag: CommuFrag, private val post: CommuThreadReportPOST) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    val vmMap = frag.vmMap
    val dismiss = CommuFragThreadReportDismiss(frag)
    // The repository receives a dismiss callback that clears loading; when it is called is decided
    // inside commuThreadReport.
    val flow: Flow<BaseResult> = vmMap.userRepo.commuThreadReport(post, dismiss)
    flow.collect(CommuFragThreadReportCollector(frag))
  }
}
