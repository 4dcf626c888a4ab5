/*
 * Fetches a user's vehicle photos by ucId through the settings view model's report repository and
 * shows them on the theft sheet, or passes failures to the sheet's result handling.
 */
package com.welmelix.sul.ui.sheet

import android.view.View

class TheftSheetUserPhoto(private val sheet: TheftSheet, private val ucId: String) {
    internal suspend fun load() {
        sheet.settingsVm.run {
            // The block given to userPhoto hides the photo container.
            reportRepo.userPhoto(ucId) {
                sheet.binding.photoContainer.visibility = View.GONE
            }.collect { result ->
                if (!result.result) {
                    sheet.handleResult(result, {
                        sheet.vmMain.shareEvent.value = true
                        sheet.dismissAllowingStateLoss()
                    }) {}
                } else {
                    sheet.binding.photo1img = result.vehicleFile1
                    sheet.binding.photo2img = result.vehicleFile2
                }
            }
        }
    }
}
