/*
 * Callback that clears the main loading state for the report request.
 */
package com.welmelix.sul.ui.frag

internal class CommuFragThreadReportDismiss internal constructor(private val frag: CommuFrag) : () -> Unit {

  public operator override fun invoke() {
    frag.vmMain.setLoading(false)
  }
}
