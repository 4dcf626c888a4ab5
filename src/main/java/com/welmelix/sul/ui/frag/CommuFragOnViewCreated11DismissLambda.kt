/*
 * Callback that clears the main view model's loading state.
 */
package com.welmelix.sul.ui.frag

internal class CommuFragOnViewCreated11DismissLambda internal constructor(private val frag: CommuFrag) : () -> Unit {

  public operator override fun invoke() {
    frag.vmMain.setLoading(false)
  }
}
