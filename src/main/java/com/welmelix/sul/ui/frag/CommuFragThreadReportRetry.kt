/*
 * Callback that asks for a retry by setting retryEvent to true.
 */
package com.welmelix.sul.ui.frag

internal class CommuFragThreadReportRetry internal constructor(private val frag: CommuFrag) : () -> Unit {

  public operator override fun invoke() {
    frag.vmMain.retryEvent.value = true
  }
}
