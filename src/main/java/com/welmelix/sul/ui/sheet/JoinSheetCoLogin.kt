/*
 * Logs the just-joined user in, saves the returned session data and credentials to prefRepo, then
 * registers the vehicle typed into step 4. The vehicle call runs in a separate coroutine on the
 * sheet's lifecycleScope, so it starts only after login succeeded and the plate passed its check.
 * Only a successful registration publishes joinPost on loginVm.loginEvent and closes the sheet.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.dto.UserVehiclePOST
import com.welmelix.sul.ui.custom.HDToast
import kotlinx.coroutines.launch

suspend fun joinSheetCoLogin(loginType: String, loginId: String, loginPw: String, sheet: JoinSheet) {
    val post = UserLoginPOST(loginType, loginId, loginPw)

    val vm = sheet.splashVm
    vm.remoteRepo.userLogin(post) {
        sheet.dismissProgress()
    }.collect {
        sheet.dismissProgress()
        if (it.result) {
            sheet.prefRepo.putToken(it.token)
            // A missing admin flag is stored as false and a missing user id as an empty string.
            sheet.prefRepo.putIsAdmin(it.isAdmin ?: false)
            sheet.prefRepo.putUserId(it.userId ?: "")
            sheet.prefRepo.putLoginType(loginType)
            sheet.prefRepo.putLoginId(loginId)
            sheet.prefRepo.putLoginPw(loginPw)
            val plate = sheet.binding.step4.inputField.text.toString()
            val brandText = sheet.binding.step4.secondDropdown.text.toString()
            val modelText = sheet.binding.step4.thirdDropdown.text.toString()
            // Length is checked before separators are stripped, so "12-3.456" (8 characters)
            // passes and is sent as "123456".
            if (plate.isNotBlank() && plate.length >= 7) {

                // Register the vehicle once the freshly joined user is logged in
                val postVehicle = UserVehiclePOST(
                    sheet.vehicleType,
                    plate.replace("-", "").replace(".", ""),
                    vehicleBrand = if (!TextUtils.isEmpty(sheet.vmMain.dismissEvent.value)) sheet.vmMain.dismissEvent.value else if (sheet.vehicleBrands.isNotEmpty() && sheet.brandIndex >= 0) sheet.vehicleBrands[sheet.brandIndex].codeName else null,
                    vehicleModel = if (!TextUtils.isEmpty(sheet.vmMain.dismissEvent.value)) if (!TextUtils.isEmpty(sheet.vmMain.navigateEvent.value)) sheet.vmMain.navigateEvent.value else null else if (!TextUtils.isEmpty(
                            sheet.vmMain.navigateEvent.value
                        )
                    ) sheet.vmMain.navigateEvent.value else if (sheet.vehicleModels.isNotEmpty() && sheet.modelIndex >= 0
                    ) sheet.vehicleModels[sheet.modelIndex].codeName else null,
                    vehicleModelCodeId = if (TextUtils.isEmpty(sheet.vmMain.navigateEvent.value) && sheet.vehicleModels.isNotEmpty() && sheet.modelIndex >= 0) sheet.vehicleModels[sheet.modelIndex].codeId else null
                )
                // The brand is vmMain.dismissEvent when that is non-empty, else the selected
                // vehicleBrands entry. The model is navigateEvent when that is non-empty, is null
                // if only dismissEvent is set, and otherwise falls back to the selected
                // vehicleModels entry, whose codeId is sent only in that list case.
                sheet.showProgress()
                sheet.lifecycleScope.launch {
                    sheet.settingsVm.contentRepo.userVehicle(postVehicle) {
                        sheet.dismissProgress()
                    }.collect {
                        sheet.dismissProgress()
                        if (it.result) {
                            sheet.loginVm.loginEvent.value = sheet.joinPost
                            // dismissAllowingStateLoss lets the sheet close even if its state was
                            // already saved while the request ran.
                            sheet.dismissAllowingStateLoss()
                        } else {
                            HDToast.showToast(it.error)
                            // A null isTokenExpired counts as false, so only an explicit true
                            // raises vmMain.shareEvent.
                            if (it.isTokenExpired == true) {
                                sheet.vmMain.shareEvent.value = true
                            }
                        }
                    }
                }
            } else {
                sheet.showMessage(sheet.getString(R.string.warn_plate))
            }


        } else
            sheet.showMessage(it.error)
    }
}
