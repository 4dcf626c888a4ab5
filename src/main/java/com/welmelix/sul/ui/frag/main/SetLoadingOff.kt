/*
 * Callback that switches the main view model's loading state off.
 */
package com.welmelix.sul.ui.frag.main

internal class SetLoadingOff(private val frag: SettingsFrag):() -> Unit{
  override operator fun invoke(){
    frag.vmMain.setLoading(false)
  }
}
