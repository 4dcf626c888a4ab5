/*
 * Deletes a community thread through the repository while the loading indicator shows. On success
 * it runs the fragment's delete-success step in a new coroutine; otherwise handleApiResult chooses
 * between raising the retry event and showing the error.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.dto.commu.CommuThreadDELETE
import kotlinx.coroutines.launch

class CommuFragThreadDeleteHandler(private val frag: CommuFrag) : Function1<CommuThreadDELETE, Unit> {
    override fun invoke(commuThreadDELETE: CommuThreadDELETE) {
        frag.vmMain.setLoading(true)

        frag.lifecycleScope.launch {
            frag.vmMap.dataRepo.commuThread(
                commuThreadDELETE,
                CommuFrag.deleteCallback(frag)
            ).collect {

                // Loading is cleared for every emitted result, success or failure.
                frag.vmMain.setLoading(false)
                if (it.result) {
                    frag.lifecycleScope.launch {
                        CommuFrag.onDeleteSuccess(frag)
                    }
                }
                else
                    frag.handleApiResult(
                        it,
                        {  frag.vmMain.retryEvent.value = true },
                        {
                            frag.showError(
                                it.error
                            )
                        }
                    )
            }
        }
    }
}
