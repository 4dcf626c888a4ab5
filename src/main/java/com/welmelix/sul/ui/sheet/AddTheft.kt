/*
 * Posts a theft report through the content repository and, for each emitted result, hides the
 * photo container, then either raises the reload events and closes the sheet or passes the failure
 * to handleResult.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.UserTheftPOST

suspend fun TheftSheet.addTheft(post: UserTheftPOST) {
    settingsVm.contentRepo.theft(post, ModTheftHideProgress(this))
        .collect { result ->
            binding.photoContainer.visibility = View.GONE
            if (result.result) {
                settingsVm.settingsEvent.value = true
                settingsVm.loadEvent.value = true
                dismissAllowingStateLoss()
            } else {
                // handleResult gets two callbacks: one raises vmMain.shareEvent and closes the
                // sheet, the other shows result.error.
                handleResult(
                    result,
                    {
                        vmMain.shareEvent.value = true
                        dismissAllowingStateLoss()
                    },
                    { showError(this, result.error) }
                )
            }
        }

}
