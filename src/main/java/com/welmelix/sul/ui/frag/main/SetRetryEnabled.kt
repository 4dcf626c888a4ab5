/*
 * Callback that sets retryEnabled to true, the same effect as EnableRetryOnClick.
 */
package com.welmelix.sul.ui.frag.main

internal class SetRetryEnabled(private val frag: SettingsFrag):() -> Unit{
  override operator fun invoke(){
    frag.vmMain.retryEnabled.value=true
  }
}
