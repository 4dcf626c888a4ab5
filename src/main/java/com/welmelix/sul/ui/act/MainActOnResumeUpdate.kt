/*
 * Takes update info and restarts the immediate update flow only when an update the app started is
 * already in progress. Every other availability state is ignored.
 */
package com.welmelix.sul.ui.act

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

internal class MainActOnResumeUpdate(private val act: MainAct): (AppUpdateInfo)->Unit {

    override fun invoke(info: AppUpdateInfo) {
        if (info.updateAvailability()
            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // If an in-app update is already running, resume the update.
            with(act) {
                // appUpdateManager is a Lazy, and .value creates it on first use. The activity is
                // passed as the result host, so the outcome comes back to it under request code
                // 7526.
                appUpdateManager.value.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this,
                    7526
                )
            }
        }
    }

}
