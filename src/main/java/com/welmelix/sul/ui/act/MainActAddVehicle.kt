/*
 * Submits a new vehicle: three file uploads run concurrently, then the vehicle is posted and, if
 * loginVM.joinEvent holds a pending photo request, the photos are sent under the returned ucId.
 * Submitted keys are read from mainVM.selectedItems after the uploads, under the same FileKey keys
 * passed to uploadFile. The ucId reaches the caller through ucIdRef.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingAct
import com.welmelix.sul.binding.DismissClickListener
import com.welmelix.sul.binding.showMessage
import com.welmelix.sul.model.FileKey
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.dto.UserVehiclePOST
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.addVehicleTasks(
    activity: MainAct,
    post: UserVehiclePOST,
    ucIdRef: Ref.ObjectRef<String>
) {
    // awaitAll resumes with the first upload failure, so the vehicle is posted only after every
    // upload succeeds.
    listOf(
        async {
            activity.uploadFile(FileType.USER_VEHICLE_REG, post.vehicleRegKey,
                FileKey.VEHICLE_REG_KEY.key
            )
        },
        async {
            // The safe cast gives a null key when joinEvent is null or not a UserPhotoPUT.
            activity.uploadFile(FileType.USER_VEHICLE, (activity.loginVM.joinEvent.value as? UserPhotoPUT)?.photoKey1,
                FileKey.PHOTO_KEY1.key
            )
        },
        async {
            activity.uploadFile(FileType.USER_VEHICLE, (activity.loginVM.joinEvent.value as? UserPhotoPUT)?.photoKey2,
                FileKey.PHOTO_KEY2.key
            )
        }
    ).awaitAll()

    // Replaces the caller's key with the one stored after upload; a missing or non-String entry
    // becomes null.
    post.vehicleRegKey = activity.mainVM.selectedItems[FileKey.VEHICLE_REG_KEY.key] as? String
    activity.settingsVM.contentRepo.userVehicle(
        post,
        addVehicleFailure(activity)
    ).collect { result ->
        activity.mainVM.setLoading(false)
        if (result.result) {
            // A missing ucId is stored as an empty string, which is also copied into the photo
            // request.
            ucIdRef.element = result.ucId ?: ""
            // Without a pending photo request only the user is refreshed; with one, the casts
            // below assume it is a UserPhotoPUT.
            if (activity.loginVM.joinEvent.value != null) {
                (activity.loginVM.joinEvent.value as UserPhotoPUT).ucId = ucIdRef.element
                val put = (activity.loginVM.joinEvent.value as UserPhotoPUT).also {
                    it.photoKey1 = activity.mainVM.selectedItems[FileKey.PHOTO_KEY1.key] as? String
                    it.photoKey2 = activity.mainVM.selectedItems[FileKey.PHOTO_KEY2.key] as? String
                }
                activity.mainVM.setLoading(true)
                // Launched in the activity's lifecycle scope, so this function does not wait for
                // the photo upload.
                activity.lifecycleScope.launch {
                    activity.loginVM.cRepo.userPhoto(
                        put,
                        onLoading = {
                            activity.mainVM.setLoading(false)
                        }).collect {
                        activity.mainVM.setLoading(false)
                        if (it.result) {
                            // Clearing joinEvent makes later vehicle posts skip the photo step.
                            activity.loginVM.joinEvent.value = null
                            BaseBindingAct.refreshUser(activity)
                            MaterialAlertDialogBuilder(activity)
                                .setMessage(activity.getString(R.string.readyMsg))
                                .setPositiveButton(
                                    activity.getString(R.string.btOk),
                                    DismissClickListener(0)
                                )
                                .show()
                        } else {
                            activity.handleApiResult(it, {
                                activity.mainVM.sessionExpired.value = true
                            }, { showMessage(activity, it.error) })
                        }
                    }
                }
            } else BaseBindingAct.refreshUser(activity)
        } else {
            activity.handleApiResult(result, addVehicleCancel(activity), addVehicleError(activity,result))
        }
    }
}
