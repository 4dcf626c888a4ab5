/*
 * Collects the results of a theft change for the sheet. It hides the photo container, then on
 * success raises settingsEvent, but not loadEvent, and closes the sheet. Otherwise it passes the
 * result to handleResult with a share-and-close callback and an error callback.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.result.BaseResult

import kotlinx.coroutines.flow.FlowCollector

class ModTheftCollector(private val sheet: TheftSheet) : FlowCollector<BaseResult> {
    override suspend fun emit(result: BaseResult) {
        sheet.binding.photoContainer.visibility = View.GONE
        if (result.result) {
            sheet.settingsVm.settingsEvent.value = true
            sheet.dismissAllowingStateLoss()
        } else
            sheet.handleResult(
                result,
                {
                    sheet.vmMain.shareEvent.value = true
                    sheet.dismissAllowingStateLoss()
                },
                { showError(sheet, result.error) }
            )
    }
}
