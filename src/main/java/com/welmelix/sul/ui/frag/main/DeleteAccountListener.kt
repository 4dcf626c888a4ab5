/*
 * Handles the confirm button of an account-deletion dialog by reading prefRepo.loginPw and passing
 * it to the settings fragment's deleteUser.
 */
package com.welmelix.sul.ui.frag.main

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteAccountListener(private val settingsFrag: SettingsFrag) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val id = settingsFrag.prefRepo.loginPw
        // Runs in the fragment's lifecycleScope, so the call is cancelled if the fragment is
        // destroyed first.
        settingsFrag.lifecycleScope.launch {
            settingsFrag.deleteUser(id)
        }
    }
}
