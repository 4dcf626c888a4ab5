/*
 * A single shared no-argument callback whose body does nothing.
 */
package com.welmelix.sul.ui.frag

internal object CommuFragLoadMoreCommuCommentNoOp : () -> Unit {

  public operator override fun invoke() {
    // Nothing to do
  }
}
