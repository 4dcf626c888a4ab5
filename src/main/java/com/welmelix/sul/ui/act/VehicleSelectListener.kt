/*
 * Handles a tap on a vehicle entry. The vehicle, read from the view's tag, is selected in the view
 * model, saved as JSON in preferences and moved to the front of the user's vehicle list. The
 * reordered list is written back, and the use list reloaded, only when the current destination is
 * not the use tab. The tap ends with an animated switch of the overlay from the vehicle picker to
 * the content view.
 */
package com.welmelix.sul.ui.act

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle

class VehicleSelectListener(private val mainAct: MainAct): View.OnClickListener {
    override fun onClick(v: View) {
        // The view's tag must hold a Vehicle, or the cast throws.
        val vehicle = v.tag as Vehicle
        var sortedVehicles: ArrayList<Vehicle> = arrayListOf()
        sortedVehicles.clear()
        (mainAct.mainVM.userResultFlow.value)?.vehicles?.let {
            val list1:MutableList<Vehicle> = arrayListOf()
            val list2:MutableList<Vehicle> = arrayListOf()
            // Stable split by ucId: the list [A(1), B(2), C(3)] with B tapped becomes [B, A, C].
            // Every vehicle sharing the tapped ucId goes first, in its original order.
            for (index in it.indices) {
                if (it[index].ucId == vehicle.ucId) {
                    list1.add(it[index])
                } else {
                    list2.add(it[index])
                }
            }
            sortedVehicles = arrayListOf()
            sortedVehicles.addAll(list1)
            sortedVehicles.addAll(list2)
        }

        mainAct.mainVM.onClick(v, vehicle, mainAct.getString(R.string.tag_vehicle))
        val gson = Gson()
        val serialized = gson.toJson(vehicle)
        mainAct.prefRepo.putVehicle(serialized)

        val navHostFragment = mainAct.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val fromId = navController.currentDestination?.id
        if (fromId != R.id.freagment_use) {
            // When the user result exists but has no vehicle list, the still-empty list is
            // assigned here.
            mainAct.mainVM.userResultFlow.value?.vehicles = sortedVehicles
            mainAct.loadUseList()
        }
        val transition = AutoTransition()
        transition.interpolator = FastOutSlowInInterpolator()
        // The duration comes from an integer resource, converted to the Long milliseconds the
        // transition takes.
        transition.duration = mainAct.resources.getInteger(R.integer.duration_animation).toLong()
        TransitionManager.beginDelayedTransition(mainAct.binding.constraintOverlay, transition)
        mainAct.binding.linearContainer.visibility = View.GONE
        mainAct.binding.constraintContent.visibility = View.VISIBLE
    }
}
