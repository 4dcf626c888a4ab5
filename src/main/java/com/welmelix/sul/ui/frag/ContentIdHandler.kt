/*
 * Opens a thread by contentId: it records the id as pendingCommentId, shows loading, fetches the
 * thread in the fragment's lifecycle scope and, on success, stores it, resets paging and loads its
 * comments before showing the detail sheet.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ContentIdHandler(val frag:CommuFrag): (String) -> Unit {
    override fun invoke(contentId: String) {
        frag.apply {
            pendingCommentId = contentId

            vmMain.setLoading(true)
            lifecycleScope.launch {
                vmMap.reportRepo.commuThread(
                    contentId,
                    {
                        // Loading is cleared both by this done callback and on each emitted
                        // result.
                        vmMain.setLoading(false)
                    }
                ).collect(
                    object :FlowCollector<CommuThreadGETResult>{
                        override suspend fun emit(value: CommuThreadGETResult) {
                            vmMain.setLoading(false)
                            if(value.result){
                                pageIndex = 1
                                vmMap.commuThreadResult = value

                                // commuDetail runs only in requestComment's callback, so the sheet
                                // is shown after the comment request, with the stored thread
                                // result.
                                frag.requestComment(contentId,{
                                    mapPersistBottomFrag.commuDetail(value,true)
                                })
                            }else
                                handleApiResult(
                                    value,
                                    {
                                        vmMain.shareEvent.value = true
                                    }
                                ){
                                    showErrorMessage(frag,value.error)
                                }
                        }
                    }
                )

            }
        }
    }
}
