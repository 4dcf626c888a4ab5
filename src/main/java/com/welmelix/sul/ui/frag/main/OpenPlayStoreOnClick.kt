/*
 * Callback that forwards each invocation to the fragment's openPlayStore.
 */
package com.welmelix.sul.ui.frag.main

internal class OpenPlayStoreOnClick(private val frag: SettingsFrag):() -> Unit{
  override operator fun invoke(){
    frag.openPlayStore()
  }
}
