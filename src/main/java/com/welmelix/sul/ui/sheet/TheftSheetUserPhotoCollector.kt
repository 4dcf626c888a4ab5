/*
 * Handles each photo result. On success it binds both vehicle photos; on failure it passes the
 * result to the sheet's handleResult with the expired and error actions.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.welmelix.sul.repo.result.UserPhotoResult
import kotlinx.coroutines.flow.FlowCollector

internal class TheftSheetUserPhotoCollector(private val sheet: TheftSheet) : FlowCollector<UserPhotoResult> {

    override suspend fun emit(result: UserPhotoResult) {
      // The container is hidden before the branch, so it is hidden for both outcomes.
      sheet.binding.photoContainer.visibility = View.GONE
      if (result.result) {
        sheet.binding.photo1img = result.vehicleFile1
        sheet.binding.photo2img = result.vehicleFile2
      } else sheet.handleResult(result, TheftSheetUserPhotoExpired(sheet), TheftSheetUserPhotoError(sheet, result))
    }
}
