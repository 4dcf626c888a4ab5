/*
 * Launches MainAct from scratch and checks where its start ends: the login screen, the map tab,
 * the permission screen, or the splash held by a required-update dialog. The outcome depends on
 * setup done before launch: permissions granted on the shadow application, and a login that
 * storeLogin writes both to backend state and to PrefRepo. A test that changes shared backend data
 * restores it in finally.
 */
package com.welmelix.sul.start

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.Session
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gun0912.tedpermission.TedPermissionActivity
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.act.MainAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start from MainAct's launch — splash, permission screen, update check and the tabs. */
class StartTest : AppTest() {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun MainAct.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Grants fine and coarse location plus notifications. Without this the start stops on the
     * permission screen, as the third test shows.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
    )

    /** A user of the backend with a live session, stored on the device as after an earlier login. */
    private fun storeLogin(loginId: String): String {
        // The phone number is 09 plus the last eight characters of the loginId's hashCode.
        val user = state.addUser(loginId, "Abc12!", "ID", "09${loginId.hashCode().toString().takeLast(8)}", "$loginId@x.com")
        // The plate uses the id's length: startuser2 has 10 characters, giving 51A-102345.
        state.addVehicle(user.userId, "CAR", "51A-${loginId.length}2345")
        val token = "tok-$loginId"
        // Both session times are set one hour (3,600,000 ms) after now.
        state.sessions[token] = Session(token, user.userId, System.currentTimeMillis() + 3_600_000, System.currentTimeMillis() + 3_600_000)
        // Stores the token, login type, id, password and FCM values in prefs, as an earlier login
        // would have left them.
        PrefRepo(app).apply {
            putToken(token); putLoginType("ID"); putLoginId(loginId); putLoginPw("Abc12!"); putFcmToken("fcm"); putFcmRefreshToken("fcm")
        }
        return token
    }

    @Test
    fun signedOutTheSplashEndsOnTheLoginScreen() {
        grantLocation()
        val act = launch()
        assertTrue(settle { act.nav().currentDestination?.id == R.id.loginFrag })
        assertEquals(View.VISIBLE, act.view<View>(R.id.loginBtn).visibility)
    }

    @Test
    fun aStoredLoginIsRefreshedAndEndsOnTheHomeTab() {
        grantLocation()
        val old = storeLogin("startuser2")
        val act = launch()
        assertTrue(settle { act.nav().currentDestination?.id == R.id.menu_map })
        val token = PrefRepo(app).token
        // The start replaced the stored token with a new one, and the backend holds that new token
        // as a session.
        assertNotEquals(old, token)
        assertTrue(state.sessions.containsKey(token))
        assertEquals(View.VISIBLE, act.view<View>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun withoutLocationThePermissionScreenShowsAndGrantingMovesOn() {
        val act = launch()
        assertTrue(settle { act.nav().currentDestination?.id == R.id.permissionFrag })
        // The screen says why it asks for location, on the button that asks.
        assertTrue(screen("permission").containsAll(listOf(act.getString(R.string.permission_location_guide), act.getString(R.string.permission_allow))))
        grantLocation()
        tap(act.view(R.id.button_act))
        // TedPermission asks through its own activity, which reports the grant back.
        val asked = generateSequence { shadowOf(app).nextStartedActivity }.last()
        // Running TedPermissionActivity on that intent delivers the grant back to the permission
        // screen.
        Robolectric.buildActivity(TedPermissionActivity::class.java, asked).setup()
        assertTrue(settle { act.nav().currentDestination?.id == R.id.loginFrag })
    }

    @Test
    fun aRequiredUpdateShowsTheDialogAndStops() {
        grantLocation()
        val saved = state.versions.toMap()
        // Raises the android entry's reqVersionCode to 999, so the launch sees a required update.
        state.versions["android"] = saved.getValue("android") + ("reqVersionCode" to 999)
        try {
            val act = launch()
            assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
            assertEquals(act.getString(R.string.up_dialog_required_text), message.toString())
            // After 2000 more, the graph is still on the splash: the required update halts the
            // start.
            settle(2000)
            assertEquals(R.id.splashFrag, act.nav().currentDestination?.id)
        } finally {
            // Puts the original versions back for the tests that follow.
            state.versions.clear(); state.versions += saved
        }
    }

    @Test
    fun theBottomMenuMovesBetweenTheTabs() {
        grantLocation()
        storeLogin("startuser5")
        val act = launch()
        assertTrue(settle { act.nav().currentDestination?.id == R.id.menu_map })
        val menu = act.view<BottomNavigationView>(R.id.bottom_navigation)
        for (tab in listOf(R.id.menu_settings, R.id.freagment_alert, R.id.menu_map)) {
            // Selecting each menu item navigates to the destination with the same id.
            menu.selectedItemId = tab
            assertTrue(settle { act.nav().currentDestination?.id == tab })
        }
    }
}
