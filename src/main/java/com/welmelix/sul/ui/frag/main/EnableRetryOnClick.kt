/*
 * No-argument callback that sets the main view model's retryEnabled to true.
 */
package com.welmelix.sul.ui.frag.main

internal class EnableRetryOnClick(private val frag: SettingsFrag):() -> Unit{
  override operator fun invoke(){
    frag.vmMain.retryEnabled.value=true
  }
}
