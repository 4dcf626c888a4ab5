/*
 * Reacts to the alarm switch on the settings screen. Turning it on starts a
 * notification-permission request whose outcome is handled by AlarmPermissionListener, which
 * receives the fragment, the checked state and the binding. Turning it off writes to the
 * preference store directly, with no permission check.
 */
package com.welmelix.sul.ui.frag.main

import android.Manifest
import android.widget.CompoundButton
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.databinding.FragSettingsBinding

class AlarmToggleListener(
    private val settingsFrag: SettingsFrag,
    private val binding: FragSettingsBinding
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // The request asks only for POST_NOTIFICATIONS, and the text shown on refusal comes
            // from the fragment's string resources; check() starts the request.
            TedPermission.Builder()
                .setPermissionListener(
                    AlarmPermissionListener(
                    settingsFrag,
                    isChecked,binding
                )
                )
                .setDeniedMessage(settingsFrag.getString(R.string.alarm_permission_denied))
                .setPermissions(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
                .check()
        } else {
            settingsFrag.prefRepo.putAlarm(!isChecked)
        }
    }
}
