/*
 * Loads the community user, stores the nickname and photo key (an empty string when null), then
 * navigates to the community user screen.
 */
package com.welmelix.sul.ui.frag.main

import androidx.navigation.ActionOnlyNavDirections
import com.welmelix.sul.R

suspend fun coCommuUser(frag: MapFrag) {
    frag.run {
        vmMap.reportRepo.commuUser(null) {
            vmMain.setLoading(false)
        }.collect {
            // Loading is cleared on every emission, whether or not it succeeded.
            vmMain.setLoading(false)

            if (it.result) {
                prefRepo.putCommuNickname(it.nickname ?: "")
                prefRepo.putCommuProfile(it.photoKey ?: "")
                navigateSafely(ActionOnlyNavDirections(R.id.action_global_commuUserFrag))
            }
        }
    }
}
