package com.welmelix.sul.ui.act

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Launches the immediate Play in-app update flow when an update is available
 * and allowed; otherwise continues with [MainAct.setupNavigation].
 */
internal class AppUpdateCheckAction(
    private val activity: MainAct
) : (AppUpdateInfo) -> Unit {
    /**
     * Navigation is set up only when the immediate update flow is not started. If the flow is
     * launched, this action never calls setupNavigation.
     */
    override fun invoke(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            // 7526 is the request code of the update flow
            activity.appUpdateManager.value.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                activity,
                7526
            )
        } else {
            activity.setupNavigation()
        }
    }
}
