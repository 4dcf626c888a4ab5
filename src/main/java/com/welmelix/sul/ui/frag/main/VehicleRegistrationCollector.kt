/*
 * Handles each vehicle-save result. Loading is cleared first. On success, a pending photo update
 * is filled in and sent, or the user is reloaded when none is pending. On failure, handleApiResult
 * gets retry and error callbacks.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.model.FileKey
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.result.BaseResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class VehicleRegistrationCollector(private val frag: SettingsFrag):FlowCollector<BaseResult>{
  override suspend fun emit(result: BaseResult){
    frag.vmMain.setLoading(false)
  
    if(result.result) with(frag){
      // A non-null joinEvent is cast to UserPhotoPUT without a check; each photo key becomes null
      // when selectedItems has no String under it.
      if(vmLogin.joinEvent.value != null) with(vmLogin.joinEvent.value as UserPhotoPUT) {
        photoKey1 = vmMain.selectedItems[FileKey.PHOTO_KEY1.key] as? String
        photoKey2 = vmMain.selectedItems[FileKey.PHOTO_KEY2.key] as? String
        val put = this
        // Loading is turned back on for the photo request started in the fragment's
        // lifecycleScope.
        vmMain.setLoading(true)
        lifecycleScope.launch {
          with(frag) { coPhoto(put) }
        }
        // Returning here skips reloadUser, which runs only when no photo update is pending.
        return
      }else BaseBindingFrag.reloadUser(frag)
    } else with(frag){
      handleApiResult(result, SetRetryEnabled(frag), ShowError(frag,result))
    }
  }
}
