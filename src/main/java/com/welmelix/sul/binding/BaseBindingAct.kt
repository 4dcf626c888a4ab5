/*
 * Base activity that inflates a data-binding layout the first time binding is read and creates
 * Koin view models on first use. loadUser collects the user result from splashVM, copies its
 * contact fields into PrefRepo and settingsVM, picks the current vehicle from the saved preference
 * and pushes the result into mainVM. loadUseList requests the uses for mainVM's current vehicle
 * and writes them and their ids into mainVM. Both requests clear mainVM.loading through the
 * callback passed to the request, and on failure they show a toast and set shareEvent when the
 * token has expired.
 */
package com.welmelix.sul.binding

import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.BaseImpl
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.vm.AlarmVM
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.ui.vm.SplashVM
import com.welmelix.sul.ui.vm.WebViewVM
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseBindingAct<T : ViewDataBinding> : AppCompatActivity{
    companion object{
        const val DEFAULT_VALUE: Int = 0
        /**
         * Reloads the user with a no-op success callback, so only the shared state updates in
         * loadUser take effect.
         */
        fun refreshUser(act: MainAct) {
            act.loadUser {  }
        }
    }

    /**
     * The layout id is only stored here; setContentView runs later, on the first read of binding.
     */
    constructor(@LayoutRes layoutId: Int) : super() {
        this.layoutId = layoutId
    }
    private val layoutId: Int

    /** Public, unlike the protected one of bindables' BindingActivity: MainAct's helpers read it. */
    val binding: T by lazy(LazyThreadSafetyMode.NONE) { DataBindingUtil.setContentView(this, layoutId) }
    val prefRepo: PrefRepo by lazy { PrefRepo(this) }

    /**
     * Does nothing when result.result is true. Otherwise exactly one branch runs: a server block
     * takes priority and shows a dialog whose button closes every activity in the task without
     * calling either callback, then an expired token, then any other failure.
     */
    fun handleApiResult(
        result: BaseImpl,
        onTokenExpired: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (!result.result) {
            if (result.isServerBlock == "1") {
                MaterialAlertDialogBuilder(this)
                    .setMessage(result.error)
                    .setPositiveButton(getString(R.string.close)) { _, _ ->
                        ActivityCompat.finishAffinity(this)
                    }
                    .show()
            } else if (result.isTokenExpired == true)
                onTokenExpired.invoke()
            else onFailure.invoke()
        }
    }

    /**
     * These NONE-mode lazies are not synchronized, so they must be first read on the main thread.
     */
    val mainVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MainVM>() }
    val splashVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SplashVM>() }
    val loginVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginVM>() }
    val mapVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MapVM>() }
    val alarmVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AlarmVM>() }
    val settingsVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SettingsVM>() }
    val webViewVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<WebViewVM>() }

    fun loadUseList(){
        lifecycleScope.launch{
            // Loading is cleared by the callback passed to the request, not by the collector
            // below.
            splashVM.fetchUseList(
                UseListPOST(
                    1,
                    999,
                    "[0]",
                    null,
                    mainVM.vehicleFlow.value?.ucId,
                    null,
                    null,
                    null,
                )
            ) { mainVM.loading = false }.collect {
                // Replaces the list LiveData, clears usesUcId, then sets it again from usesUcId
                // plus each use's ucId, with a null id stored as an empty string.
                if (it.result){
                    mainVM.listLiveData.value = it.uses
                    mainVM.setUsesUcId(emptyList())
                    mainVM.setUsesUcId(mainVM.usesUcId.toMutableList().apply {
                        it.uses?.forEach {use ->
                            add(use.ucId ?: "")
                        }
                    })
                } else{
                    HDToast.showToast(it.error)
                    if (it.isTokenExpired == true)
                        mainVM.shareEvent.value = true
                }
            }
        }
    }

    fun loadUser(onSuccess: () -> Unit) {
        lifecycleScope.launch {
            splashVM.fetchUser { mainVM.loading = false }.collect {
                if (it.result) {
                    // Null fields are saved as empty strings, so the preferences and settingsVM
                    // never hold null.
                    prefRepo.putPhoneNumber(it.phone ?: "")
                    prefRepo.putLoginEmail(it.email ?: "")
                    prefRepo.putUserId(it.userId ?: "")
                    prefRepo.putDriversLicense(it.licenseFileUrl ?: "")
                    settingsVM.myPhoneNumber = it.phone ?: ""
                    settingsVM.myEmail = it.email ?: ""
                    settingsVM.licenseFile = it.licenseFileUrl ?: ""
                    mainVM.setUserResult(it)
                    // The selected vehicle is null when the response has no vehicle list, and the
                    // saved preference is then left unchanged.
                    val vehicle: Vehicle? = it.vehicles?.let { vehicles ->
                        if (prefRepo.vehicle.isEmpty()) {
                            prefRepo.putVehicle(
                                if (vehicles.isNotEmpty()) Gson().toJson(vehicles[0])
                                else ""
                            )
                            val first = if (vehicles.isNotEmpty()) vehicles[0] else null
                            loadUseList()
                            first
                        } else {
                            // The saved JSON is parsed, and a vehicle with the same ucId replaces
                            // it in the preference so its stored fields are refreshed.
                            var mvehicle: Vehicle? =
                                Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)
                            for (vehicle in vehicles) {
                                if (mvehicle != null && vehicle.ucId == mvehicle?.ucId) {
                                    prefRepo.putVehicle(Gson().toJson(vehicle))
                                    mvehicle = vehicle
                                }
                            }
                            // Falls back to the first vehicle, or to null with an empty saved
                            // value, when parsing gave null or the saved vehicle is not in the
                            // list. For example, with the list [A, B], a saved B stays selected
                            // and a saved C becomes A.
                            if (mvehicle == null || mvehicle !in vehicles)
                                "".apply {
                                    prefRepo.putVehicle(
                                        if (vehicles.isNotEmpty()) Gson().toJson(
                                            vehicles[0]
                                        )
                                        else ""
                                    )
                                    mvehicle =
                                        if (vehicles.isNotEmpty()) vehicles[0] else null
                                }
                            mvehicle
                        }
                    }
                    // Selected vehicle first, the rest after it
                    val firstElement: MutableList<Vehicle> = mutableListOf()
                    val secondElement: MutableList<Vehicle> = mutableListOf()
                    it.vehicles?.let { vList ->
                        for (i in vList.indices)
                            // For example, [A, B, C] with B selected becomes [B, A, C]. When no
                            // vehicle is selected, any vehicle whose ucId is null also counts as
                            // matching and goes first.
                            if (vehicle?.ucId == vList[i].ucId) firstElement.add(vList[i])
                            else secondElement.add(vList[i])

                        firstElement.apply {
                            addAll(
                                secondElement
                            )
                        }
                    }
                    // Overwrites vehicles on the object userResultFlow holds now, after
                    // setUserResult above. A null vehicle list from the response leaves an empty
                    // list here.
                    mainVM.userResultFlow.value?.let { baseImpl ->
                        baseImpl.vehicles = firstElement
                    }
                    mainVM.setVehicle(vehicle)
                    // The callback runs only after the vehicle has been set, so it can read the
                    // selected vehicle.
                    onSuccess()
                } else {
                    HDToast.showToast(it.error)
                    if (it.isTokenExpired == true)
                        mainVM.shareEvent.value = true
                }
            }
        }
    }

}
