package com.welmelix.sul.login

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.dialog.AccountSendDialog
import com.welmelix.sul.ui.sheet.AccountForgotSheet
import com.welmelix.sul.ui.sheet.JoinSheet
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 6: the jobs of the login screen the app reaches when signed out, against the backend stand-in. */
class LoginTest : AppTest() {

    @Before
    fun allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun MainAct.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("JUCHA_PREF", Context.MODE_PRIVATE)
    /** The messages of the alert dialogs on screen, the latest last. */
    private fun messages(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
    private inline fun <reified F : DialogFragment> MainAct.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.dialog?.isShowing == true }
    private fun <V : View> DialogFragment.find(id: Int): V = requireDialog().findViewById(id)

    private fun loginScreen(): MainAct = launch().also { act ->
        assertTrue(settle { act.destination() == R.id.loginFrag && act.findViewById<View?>(R.id.loginBtn)?.isShown == true })
    }

    private fun login(act: MainAct, id: String, pw: String) {
        act.view<TextView>(R.id.loginId).text = id
        act.view<TextView>(R.id.loginPassword).text = pw
        act.view<View>(R.id.loginBtn).performClick()
    }

    @Test
    fun idLoginEndsOnHomeWithTokenStored() {
        val user = state.addUser("rider0001", "Pass12!a")
        val act = loginScreen()
        login(act, "rider0001", "Pass12!a")
        assertTrue(settle { act.destination() == R.id.menu_map })
        val token = prefs().getString("JUCHA_PREF_TOKEN", "")
        assertEquals(user.userId, state.sessions[token]?.userId)
        // FirebaseMessaging has no token without Play services: the failure path tells the user and the login goes on.
        assertTrue(messages().contains(act.getString(R.string.commu_title) + "\n" + act.getString(R.string.push_unstable)))
        assertNull(user.pushToken)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStays() {
        state.addUser("rider0002", "Pass12!a")
        val act = loginScreen()
        login(act, "rider0002", "Wrong12!a")
        assertTrue(settle { messages().isNotEmpty() })
        assertEquals(listOf("The ID or password is incorrect."), messages())
        assertEquals(R.id.loginFrag, act.destination())
        assertEquals("", prefs().getString("JUCHA_PREF_TOKEN", ""))
    }

    @Test
    fun unknownZaloAccountOpensTheSignUpSheet() {
        ZaloSDK.Instance.oauthCode = state.issueZaloCode("zalo-77", "Lan")
        val act = loginScreen()
        act.view<View>(R.id.zaloBtn).performClick()
        assertTrue(settle { act.shown<JoinSheet>() != null })
        assertTrue(act.shown<JoinSheet>()!!.loginVm.isSns)
        assertTrue(state.users.values.none { it.loginType == "ZALO" })
    }

    @Test
    fun foundIdIsShownAndSentByTheBackend() {
        state.addUser("rider0003", "Pass12!a", phone = "0912000003")
        val act = loginScreen()
        act.view<View>(R.id.findAccountBtn).performClick()
        assertTrue(settle { act.shown<AccountForgotSheet>() != null })
        val sheet = act.shown<AccountForgotSheet>()!!
        sheet.find<View>(R.id.btnForgotId).performClick()
        sheet.find<TextView>(R.id.sheet_account_forgot_emailInput).text = "0912000003"
        sheet.find<View>(R.id.btnSendEmail).performClick()
        assertTrue(settle { act.shown<AccountSendDialog>() != null })
        val dialog = act.shown<AccountSendDialog>()!!
        assertEquals("rider0003", dialog.find<TextView>(R.id.dialog_account_send_titleText).text.toString())
        dialog.find<View>(R.id.btn_right).performClick()
        assertTrue(settle { state.outbox.isNotEmpty() })
        assertEquals("0912000003" to "rider0003", state.outbox.last())
    }

    @Test
    fun logoutClearsTheStoredLoginAndShowsTheLoginScreen() {
        state.addUser("rider0004", "Pass12!a")
        val act = loginScreen()
        login(act, "rider0004", "Pass12!a")
        assertTrue(settle { act.destination() == R.id.menu_map })
        act.mainVM.logoutEvent.value = true
        var restart: android.content.Intent? = null
        settle { generateSequence { shadowOf(act).nextStartedActivity }.forEach { if (it.component?.className == MainAct::class.java.name) restart = it }; restart != null }
        assertEquals(MainAct::class.java.name, restart?.component?.className)
        assertEquals("", prefs().getString("JUCHA_PREF_TOKEN", ""))
        val again = Robolectric.buildActivity(MainAct::class.java, restart).setup().get()
        assertTrue(settle { again.destination() == R.id.loginFrag })
    }
}
