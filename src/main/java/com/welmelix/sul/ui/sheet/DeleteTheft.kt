/*
 * Deletes a theft through the data repository and handles each emitted result the same way as
 * adding one: it hides the photo container, then raises the reload events and closes on success,
 * or hands the failure to handleResult.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.UserTheftDELETE

suspend fun TheftSheet.delTheft(delete: UserTheftDELETE) {
    // The repository also gets its own callback that hides the photo container.
    settingsVm.dataRepo.theft(delete) { binding.photoContainer.visibility = View.GONE }
        .collect { result ->
            binding.photoContainer.visibility = View.GONE

            if (result.result) {
                settingsVm.settingsEvent.value = true
                settingsVm.loadEvent.value = true
                dismissAllowingStateLoss()
            } else {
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
