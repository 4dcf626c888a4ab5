/*
 * Callback that receives a query, turns the shared loading state on, and then runs the fragment's
 * theft lookup in its lifecycle scope.
 */
package com.welmelix.sul.ui.frag.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SettingsFragOpenTheftSheet(private val settingsFrag: SettingsFrag): (String) -> Unit {
    override fun invoke(vmQ: String) {
        settingsFrag.vmMain.setLoading(true)
        settingsFrag.lifecycleScope.launch { settingsFrag.theft(vmQ) }
    }
}
