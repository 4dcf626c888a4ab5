/*
 * Sends a thread update through the user repository. It handles each result the same way as the
 * post flow, except that success opens a comment completion sheet.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CommuFrag.commuThreadPut(put: CommuThreadPUT) {
    vmMap.userRepo.commuThread(put) {
        vmMain.setLoading(false)
    }.collect { result ->
        vmMain.setLoading(false)
        if (result.result) {
            // Runs separately, so the sheet appears immediately and the collapse and refresh click
            // happen after 500 ms.
            lifecycleScope.launch {
                delay(500)
                mapPersistBottomFrag.collapse()
                binding.refreshButton.performClick()
            }
            val completeSheet = CommuCommentCompleteSheet()
            completeSheet.show(requireActivity().supportFragmentManager, completeSheet.tag)
        } else {
            handleApiResult(result,
                onCustom = {
                    vmMain.finishEvent.value = true
                },
                onError = { showMessageDialog(result.error) }
            )
        }
    }
}
