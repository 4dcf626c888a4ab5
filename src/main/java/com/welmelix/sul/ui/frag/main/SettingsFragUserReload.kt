/*
 * Reloads the user only when given true. False does nothing.
 */
package com.welmelix.sul.ui.frag.main

class SettingsFragUserReload(private val settingsFrag: SettingsFrag): (Boolean) -> Unit {
    override fun invoke(vmBoolean: Boolean) {
        if (vmBoolean)
            settingsFrag.reloadUser()
    }
}
