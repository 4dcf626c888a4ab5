/*
 * Handles the result of a permission request for the alarm setting: on grant it stores the inverse
 * of alarmOn through the fragment's prefRepo, and on denial it turns the notification switch off.
 */
package com.welmelix.sul.ui.frag.main

import com.gun0912.tedpermission.PermissionListener
import com.welmelix.sul.databinding.FragSettingsBinding

class AlarmPermissionListener(
    private val fragment: SettingsFrag,
    private val alarmOn: Boolean,
    private val binding: FragSettingsBinding,
) : PermissionListener {
    override fun onPermissionGranted() {
        fragment.prefRepo.apply {
            putAlarm(alarmOn.not())
        }
    }

    override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
        binding.notificationSwitch.isChecked = false
    }
}
