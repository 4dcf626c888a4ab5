/*
 * Adjusts the main activity's status bar and bottom controls each time navigation reaches a new
 * destination. Login, permission and splash hide the bottom navigation, QR button and overlay and
 * turn the map off. The four main tabs start tab setup or show the bars. Every other screen hides
 * the bars and turns the map off. Each branch falls back to setting visibility directly if the
 * hide or show helpers throw, and every change ends by clicking the vehicle container.
 */
package com.welmelix.sul.ui.act

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.welmelix.sul.R
import com.welmelix.sul.binding.hide
import com.welmelix.sul.binding.show
import kotlinx.coroutines.launch
import timber.log.Timber

class NavDestinationListener(private val mainAct: MainAct): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val window = mainAct.window
        // Only settings and splash get a light status bar appearance, which draws the icons dark;
        // every other destination resets it to false.
        val isAppearanceLightStatusBars = R.id.menu_settings == destination.id || R.id.splashFrag == destination.id
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = isAppearanceLightStatusBars
        when (destination.id) {
            R.id.loginFrag, R.id.permissionFrag, R.id.splashFrag -> {
                try {
                    mainAct.binding.bottomNav.hide()
                    mainAct.binding.bottomQr.hide()
                    mainAct.binding.constraintOverlay.visibility = View.GONE
                    mainAct.binding.frameLayout.visibility = View.GONE
                    mainAct.mainVM.setMap(false)
                } catch (e: Exception) {
                    Timber.d( e)
                    mainAct.binding.bottomNav.visibility = View.GONE
                    mainAct.binding.bottomQr.visibility = View.GONE
                    mainAct.binding.constraintOverlay.visibility = View.GONE
                }
            }
            R.id.freagment_alert, R.id.menu_map, R.id.menu_settings, R.id.freagment_use -> {
                try {
                    // With no ad loading, the bars are not shown here and tab setup runs in the
                    // lifecycle scope instead; while an ad is loading, the bars are shown
                    // directly.
                    if (!mainAct.isAdLoading) {
                        val pushName = mainAct.intent?.getStringExtra("PUSH_NAME_TYPE")?: ""
                        // A launch intent marked as an alarm push switches the bottom navigation
                        // to the alert tab. A missing intent or extra becomes an empty string and
                        // leaves the tab unchanged.
                        if (pushName == "PUSH_VALUE_ALARM") {
                            mainAct.binding.bottomNav.selectedItemId = R.id.freagment_alert
                        }
                        mainAct.lifecycleScope.launch {
                            mainAct.initMainTab()
                        }
                    } else {
                        mainAct.binding.bottomNav.show()
                        mainAct.binding.bottomQr.show()
                    }
                    // showVehicles runs on both the loading and non-loading paths, and again in
                    // the fallback.
                    mainAct.showVehicles()
                } catch (e: Exception) {
                    Timber.d( e)
                    mainAct.binding.bottomNav.visibility = View.VISIBLE
                    mainAct.binding.bottomQr.visibility = View.VISIBLE
                    mainAct.showVehicles()
                }

            }
            else -> {
                try {
                    mainAct.binding.bottomNav.hide()
                    mainAct.binding.bottomQr.hide()
                    mainAct.binding.frameLayout.visibility = View.GONE
                    mainAct.mainVM.setMap(false)
                    mainAct.showVehicles()
                } catch (e: Exception) {
                    Timber.d(e)
                    mainAct.binding.bottomNav.visibility = View.GONE
                    mainAct.binding.bottomQr.visibility = View.GONE
                    // This fallback makes the overlay visible, unlike the fallback for the entry
                    // screens.
                    mainAct.binding.constraintOverlay.visibility = View.VISIBLE
                }
            }
        }
        // Runs the container's click handler in code after every destination change, whichever
        // branch was taken.
        mainAct.binding.linearContainer.performClick()
    }
}
