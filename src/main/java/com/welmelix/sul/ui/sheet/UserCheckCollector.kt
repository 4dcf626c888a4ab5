/*
 * Acts on the user-check reply in the join flow. For a user whose isJoin is anything other than
 * "1", it loads vehicle brands. It then either launches a referrer check or handles step three at
 * once. A joined user or a failed call gets progress dismissed and a message shown.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.repo.result.UserCheckResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class UserCheckCollector(private val sheet:JoinSheet) : FlowCollector<UserCheckResult> {

    override suspend fun emit(result: UserCheckResult) {
        if (result.result){
            if(result.isJoin != "1"){

                // vehicleType must already be set on the sheet; a null value throws here.
                sheet.loadVehicleBrands(sheet.vehicleType!!)
                val referrer = sheet.binding.step3.referrerInput.text.toString()
                if(!TextUtils.isEmpty(referrer)){
                    sheet.showProgress()
                    // This runs as a separate coroutine, so emit returns without waiting for the
                    // referrer check to finish.
                    sheet.lifecycleScope.launch {
                        sheet.collectReferrer(referrer)
                    }

                } else {

                    JoinSheet.handleJoinStep3(sheet)
                }

            }else {
                sheet.dismissProgress()
                // The is String check also excludes null, so no message appears when msg is
                // absent.
                if(result.msg is String)sheet.showMessage(result.msg!!)

            }
        }else {
            sheet.dismissProgress()
            sheet.showMessage(result.error)
        }

    }
}
