/*
 * Submits a new thread post through the content repository and handles each emitted result. On
 * success it shows a completion sheet and then refreshes the map. On failure, handleApiResult
 * chooses between setting finishEvent and showing an error dialog.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CommuFrag.commuThreadPost(post: CommuThreadPOST) {
    vmMap.contentRepo.commuThread(post) {
        vmMain.setLoading(false)
    }.collect { result->
        vmMain.setLoading(false)
        if(result.result){
            // Runs in its own coroutine, so the completion sheet opens at once while the panel
            // collapses and the refresh is clicked 500 ms later.
            lifecycleScope.launch {
                delay(500)
                mapPersistBottomFrag.collapse()
                binding.refreshButton.performClick()
            }
            val completeSheet = CommuThreadCompleteSheet()
            completeSheet.show(requireActivity().supportFragmentManager, completeSheet.tag)
        } else {
            handleApiResult(result,
                onCustom = {
                    vmMain.finishEvent.value = true
                } ,
                onError = { showMessageDialog(result.error) }

            )
        }

    }
}
