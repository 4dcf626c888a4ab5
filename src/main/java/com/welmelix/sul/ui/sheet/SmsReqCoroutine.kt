/*
 * Requests an SMS code for the phone number and passes each result to SmsReqCollector, suspending
 * until the flow ends.
 */
package com.welmelix.sul.ui.sheet

import com.welmelix.sul.repo.dto.SmsReqPOST

internal suspend fun smsReq(sheet:JoinSheet, phone:String) {
    sheet.loginVm.rRepo.smsReq(SmsReqPOST(phone, "1"), UserCheckLambda(sheet)).collect(SmsReqCollector(sheet, phone))
}
