/*
 * Collects nickname-check results and updates the expanded sheet's info text and the view models.
 * Every emitted result ends with collapse(). Loading is cleared on a failed result and on a
 * successful one whose nickCheck isn't "1".
 */
package com.welmelix.sul.model.cluster

import com.welmelix.sul.R
import com.welmelix.sul.databinding.SheetCommuExpandBinding
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import com.welmelix.sul.repo.result.commu.CommuUserNicknameGETResult
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.flow.FlowCollector

class CommuUserNicknameCollector(private val frag:CommuPersistBottomFrag,private val commuUserPUT:CommuUserPUT): FlowCollector<CommuUserNicknameGETResult> {
    override suspend fun emit(value: CommuUserNicknameGETResult) {

        if(value.result){
            // Only this branch shows the not-available text and forwards the pending commuUserPUT
            // to vmMap. It does not clear loading here.
            if(value.nickCheck =="1"){
                val binding = frag.expandBinding as SheetCommuExpandBinding
                binding.nickname.infoText.text = DUtils.formatText(frag.getString(R.string.not_avail_nick))
                frag.vmMap.commuUserPut.value = commuUserPUT
            }
            else{
                frag.vmMain.setLoading(false)
            }
        }
        else{
            frag.vmMain.setLoading(false)
            // 오류, 빈 내용.
            if(value.error.contains("중복"))
            {
                val binding = frag.expandBinding as SheetCommuExpandBinding
                binding.nickname.infoText.text = DUtils.formatText(frag.getString(R.string.not_avail_nick2))
            }
        }
        frag.collapse()
    }
}
