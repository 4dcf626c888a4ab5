/*
 * Dispatches messages from a paired Wear OS device by their path to handlers on the main activity.
 * Auth and vehicle-list requests run on the IO dispatcher. QR and use-token requests run in the
 * activity's lifecycle scope and only when a vehicle is selected. Snackbar requests run on the
 * main dispatcher. A VEHICLE message carries a vehicle number as UTF-8 text, and its vehicle is
 * selected, saved and moved to the front of the list in the same way as a tapped vehicle entry.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class WearMessageListener(private val mainAct: MainAct): MessageClient.OnMessageReceivedListener {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Paths not listed here are ignored without logging.
        when (messageEvent.path) {
            "AUTH" -> {
                // These new scopes are not tied to the activity's lifecycle, so their work is not
                // cancelled when the activity is destroyed.
                CoroutineScope(Dispatchers.IO).launch {
                    mainAct.messageAuth()
                }
            }
            "VEHICLE_LIST" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    mainAct.messageVehicleList()
                }
            }
            "QR" -> {
                (mainAct.mainVM.vehicleFlow.value)?.let {
                    mainAct.lifecycleScope.launch {
                        mainAct.messageQr(it)
                    }
                }
            }
            "USE_TOKEN" -> {
                (mainAct.mainVM.vehicleFlow.value)?.let {
                    mainAct.lifecycleScope.launch {
                        mainAct.messageUseToken(it)
                    }
                }
            }
            "SNACKBAR" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    mainAct.messageSnackbar(messageEvent)
                }
            }
            "VEHICLE" -> {
                val vhNum = String(messageEvent.data, Charsets.UTF_8)
                Timber.d( vhNum)
                var selectedOne: Vehicle? = null
                var sortedVehicles: ArrayList<Vehicle> = arrayListOf()
                sortedVehicles.clear()

                val vehicles = mainAct.mainVM.userResultFlow.value?.vehicles
                if (mainAct.mainVM.userResultFlow.value != null && vehicles != null) {
                    // If several vehicles share the number, the last one in the list is the one
                    // kept.
                    for (index in  vehicles.indices) {
                        if (vehicles[index].vehicleNum == vhNum) {
                            selectedOne = vehicles[index]
                        }
                    }
                    // Vehicles with the selected ucId go first and the rest follow, each group in
                    // its original order. For example, ucIds [3, 7, 3] with a 3 selected give both
                    // 3s and then the 7.
                    val list1:MutableList<Vehicle> = arrayListOf()
                    val list2:MutableList<Vehicle> = arrayListOf()
                    for (index in  vehicles.indices) {
                        if (vehicles[index].ucId == selectedOne?.ucId) {
                            list1.add(vehicles[index])
                        } else {
                            list2.add(vehicles[index])
                        }
                    }
                    sortedVehicles = arrayListOf()
                    sortedVehicles.addAll(list1)
                    sortedVehicles.addAll(list2)
                }
                // When no vehicle has the received number, nothing is selected, saved or reloaded.
                selectedOne?.let {
                    // The activity's root view is passed as the clicked view.
                    mainAct.mainVM.onClick(mainAct.binding.root, it, mainAct.getString(R.string.tag_vehicle))
                    val gson = Gson()
                    val serialized = gson.toJson(it)
                    mainAct.prefRepo.putVehicle(serialized)

                    val navHostFragment = mainAct.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    val navController = navHostFragment.navController
                    val fromId = navController.currentDestination?.id
                    // On the use tab, vehicleSelectedMessage runs on the IO dispatcher. Elsewhere,
                    // the reordered list is written back and the use list is reloaded.
                    if (fromId == R.id.freagment_use) {
                        CoroutineScope(Dispatchers.IO).launch {
                            mainAct.vehicleSelectedMessage()
                        }
                    } else {
                        mainAct.mainVM.userResultFlow.value?.vehicles = sortedVehicles
                        mainAct.loadUseList()
                    }
                }
            }
        }
    }
}
