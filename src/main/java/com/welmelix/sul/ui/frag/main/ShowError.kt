/*
 * Callback bound to one result; invoking it shows that result's error in a message dialog over the
 * fragment.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.result.BaseResult

internal class ShowError(private val frag: SettingsFrag, private val result: BaseResult):() -> Unit{
  override operator fun invoke(){
    frag.showMessageDialog(result.error)
  }
}
