/*
 * Runs the user check for a join type and login value and passes each result to
 * UserCheckCollector.
 */
package com.welmelix.sul.ui.sheet

internal suspend fun userCheck(sheet:JoinSheet, joinType:String, loginValue:String) {
    sheet.splashVm.remoteRepo.userCheck(joinType, loginValue, UserCheckLambda(sheet)).collect(UserCheckCollector(sheet))
}
