/*
 * Updates the community user: it uploads the local photo, swaps put.photoKey for the uploaded key,
 * then sends the PUT and collects the result.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class CommuUserPutHandler(val frag:CommuFrag): (CommuUserPUT) -> Unit {
    override fun invoke(put: CommuUserPUT) {

        frag.vmMain.setLoading(true)
        // Emptied first so the first() read after the upload sees only entries added by it;
        // first() throws if none were added.
        frag.vmMain.optionList = arrayListOf()
        frag.lifecycleScope.launch {

            // wait for the photo upload, then use the first uploaded key
            val array = listOf(async{
                frag.uploadLocalFile(FileType.COMMU_USER,put.photoKey)
            })
            array.awaitAll()

            put.photoKey = frag.vmMain.optionList.first() as String

            frag.vmMap.userRepo.commuUser(put,commuUserDoneAction(frag)).collect(
                commuUserFlowCollector(frag)
            )
        }
    }
}
