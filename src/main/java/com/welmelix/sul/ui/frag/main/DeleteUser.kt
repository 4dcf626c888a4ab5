/*
 * Turns loading on, then collects the user-delete flow for userId, giving the repository
 * SetLoadingOff to clear it.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.repo.dto.UserDELETE

internal suspend fun SettingsFrag.deleteUser(userId:String){
  vmMain.setLoading(true)
  vmSettings.dataRepo.userDelete(UserDELETE(userId), SetLoadingOff(this))
    .collect(SettingsFrag.DeleteResultCollector(this))
}
