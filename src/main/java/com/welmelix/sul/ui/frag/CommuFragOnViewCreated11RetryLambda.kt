/*
 * Callback that sets the main view model's retryEvent to true.
 */
package com.welmelix.sul.ui.frag

internal class CommuFragOnViewCreated11RetryLambda internal constructor(private val frag: CommuFrag) : () -> Unit {

  public operator override fun invoke() {
    frag.vmMain.retryEvent.value = true
  }
}
