/*
 * Callback that shows the failed result's error text as a toast through the fragment.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.toast
import com.welmelix.sul.repo.result.BaseResult

internal class CommuFragThreadReportError internal constructor(private val frag: CommuFrag, private val result: BaseResult) : () -> Unit {

  public operator override fun invoke() {
    frag.toast(result.error)
  }
}
