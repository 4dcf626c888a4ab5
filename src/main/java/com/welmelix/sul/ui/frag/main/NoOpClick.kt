/*
 * Shared callback that does nothing when invoked.
 */
package com.welmelix.sul.ui.frag.main

object NoOpClick:()->Unit{
  override fun invoke(){}
}
