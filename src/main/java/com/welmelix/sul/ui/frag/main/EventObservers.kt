package com.welmelix.sul.ui.frag.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.Observer
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.ui.custom.HDToast
import kotlinx.coroutines.CoroutineScope

/** vmSettings.resultEvent: a finished settings change reloads the user. */
class EventObserver3(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) = frag.reloadUser()
}

/** vmSettings.errorEvent: its text is shown. */
class EventObserver4(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as? String)?.let { frag.showMessageDialog(it) }
    }
}

/** vmMain.updateEvent: true reloads the user. */
class EventObserver6(private val frag: SettingsFrag) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = SettingsFragOnViewCreated9(frag)(value == true)
}

/** vmMain.refreshEvent: the uses are loaded again. */
class EventObserver7(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) = frag.loadUseList()
}

/** vmMain.settingsEvent: true after a theft report changed, so the theft list loads again. */
class EventObserver8(private val frag: SettingsFrag) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) SettingsFragOnViewCreated8(frag)("")
    }
}

/** vmSettings.statusEvent: true reloads the user. */
class EventObserver9(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) = SettingsFragOnViewCreated9(frag)(value == true)
}

/** The settings list follows the selected vehicle, which comes first. */
class SortVehiclesTask(
    private val frag: SettingsFrag,
    private val myVehicles: List<Vehicle>,
    private val otherVehicles: List<Vehicle>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VehicleFlowWatcher(frag).collectVehicles()
}

fun SettingsFrag.reloadUser() = loadUser()

fun SettingsFrag.copyTextToClipboard(text: String) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.version), text))
    HDToast.showToast(text)
}
