package com.welmelix.sul.ui.frag.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.Observer
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserVehiclePUT
import com.welmelix.sul.ui.custom.HDToast
import kotlinx.coroutines.CoroutineScope

/** vmSettings.callEvent: the add sheet's edit of a vehicle is saved. */
class SettingsFragVehiclePutObserver(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) = VehiclePutLambda(frag)(value as UserVehiclePUT)
}

/** vmSettings.selectedUcId: the vehicle whose deletion was confirmed is deleted. */
class SettingsFragVehicleDeleteObserver(private val frag: SettingsFrag) : Observer<String?> {
    override fun onChanged(value: String?) = UserVehicleDeleteLambda(frag)(value)
}

/** vmMain.vehicleSelectedEvent (the list's footer): the add sheet opens. */
class SettingsFragAddVehicleObserver(private val frag: SettingsFrag) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = ShowVehicleSheetLambda(frag)(value == true)
}

/** vmMain.matchedVehicleEvent (the selected vehicle's number): its edit sheet opens. */
class SettingsFragEditVehicleObserver(private val frag: SettingsFrag) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = SheetOpenLambda(frag)(value == true)
}

/** vmMain.theftVehicleUcIdEvent (a stolen vehicle's badge): that vehicle's theft report opens. */
class SettingsFragTheftReportObserver(private val frag: SettingsFrag) : Observer<String?> {
    override fun onChanged(value: String?) {
        value?.let { SettingsFragOpenTheftSheet(frag)(it) }
    }
}

/** vmSettings.loadEvent: true (a theft report changed) reloads the user. */
class SettingsFragUserReloadObserver(private val frag: SettingsFrag) : Observer<Any?> {
    override fun onChanged(value: Any?) = SettingsFragUserReload(frag)(value == true)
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
