package com.welmelix.sul.settings

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.DialogWebviewBinding
import com.welmelix.sul.databinding.SheetEmailChgBinding
import com.welmelix.sul.databinding.SheetPhoneNumberBinding
import com.welmelix.sul.databinding.SheetPwChgBinding
import com.welmelix.sul.ui.sheet.EmailChgSheet
import com.welmelix.sul.ui.sheet.PhoneNumberChgSheet
import com.welmelix.sul.ui.sheet.PwChgSheet
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.dialog.LangDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 11: the settings tab's jobs from MainAct against the backend stand-in. */
class SettingsTest : AppTest() {

    private fun MainAct.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id
    private inline fun <reified F : DialogFragment> Activity.shown(): F? = (this as MainAct).supportFragmentManager
        .fragments.filterIsInstance<F>().firstOrNull { it.dialog?.isShowing == true }
    private fun <V : View> DialogFragment.find(id: Int): V = requireDialog().findViewById(id)

    /** A signed-in user on the settings tab. */
    private fun settingsTab(loginId: String): MainAct = signedIn(loginId).also { act ->
        act.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_settings
        assertTrue(settle { act.destination() == R.id.menu_settings && act.findViewById<View?>(R.id.layout_del)?.isShown == true })
    }

    /** Taps the positive button of the alert dialog on screen that asks [message]. */
    private fun confirm(message: String) {
        val asking = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == message } }
        assertTrue(settle { asking() != null })
        asking()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun deletingTheAccountRemovesItAtTheBackendAndShowsLogin() {
        val act = settingsTab("41100001")
        act.view<View>(R.id.layout_del).performClick()
        confirm(act.getString(R.string.confirm_del_account))
        assertTrue(settle { synchronized(state) { state.users.values.none { it.loginId == "41100001" } } })
        var restart: android.content.Intent? = null
        settle { restart = shadowOf(act).nextStartedActivity?.takeIf { it.component?.className == MainAct::class.java.name } ?: restart; restart != null }
        val again = Robolectric.buildActivity(MainAct::class.java, restart).setup().get()
        assertTrue(settle { again.destination() == R.id.loginFrag })
    }

    @Test
    fun choosingVietnameseShowsItsStrings() {
        val act = settingsTab("41100002")
        act.view<View>(R.id.layout_lang).performClick()
        assertTrue(settle { act.shown<LangDialog>() != null })
        act.shown<LangDialog>()!!.apply { find<View>(R.id.labelTwo).performClick(); find<View>(R.id.ok).performClick() }
        assertTrue(settle { (controller.get() as MainAct).findViewById<android.widget.TextView?>(R.id.title)?.text == "Cài đặt" })
        assertEquals("Cài đặt", controller.get().getString(R.string.tab_settings))
    }

    @Test
    fun policyOpensInWebViewDialog() {
        val act = settingsTab("41100003")
        act.view<View>(R.id.layout_policy).performClick()
        assertTrue(settle { act.shown<WebViewDialog>() != null })
        val web = DataBindingUtil.findBinding<DialogWebviewBinding>(act.shown<WebViewDialog>()!!.requireView())!!.webView
        assertEquals("https://www.company.example/rules/guest/other.html", shadowOf(web).lastLoadedUrl)
    }

    /** The profile screen (MyFrag) of a signed-in user. */
    private fun profile(loginId: String): MainAct = settingsTab(loginId).also { act ->
        act.view<View>(R.id.layout_profile).performClick()
        assertTrue(settle { act.destination() == R.id.myFrag && act.findViewById<View?>(R.id.tv_change_email)?.isShown == true })
    }

    private inline fun <reified F : DialogFragment, B : ViewDataBinding> MainAct.openSheet(id: Int): B {
        view<View>(id).performClick()
        assertTrue(settle { shown<F>() != null })
        return DataBindingUtil.findBinding(shown<F>()!!.requireView())!!
    }

    private fun user(loginId: String) = synchronized(state) { state.users.values.single { it.loginId == loginId } }

    @Test
    fun emailChangeReachesTheBackend() {
        val act = profile("41100004")
        val sheet = act.openSheet<EmailChgSheet, SheetEmailChgBinding>(R.id.tv_change_email)
        sheet.emailInput.setText("new@mail.example")
        sheet.submitButton.performClick()
        assertTrue(settle { user("41100004").email == "new@mail.example" })
    }

    @Test
    fun passwordChangeReachesTheBackend() {
        val act = profile("41100005")
        val sheet = act.openSheet<PwChgSheet, SheetPwChgBinding>(R.id.tv_change_pw)
        sheet.oldPwInput.setText("pass1234a")
        sheet.newPwInput.setText("newpass99")
        sheet.confirmPwInput.setText("newpass99")
        sheet.submitBtn.performClick()
        assertTrue(settle { user("41100005").loginPw == "newpass99" })
    }

    @Test
    fun phoneChangeWithTheSmsCodeReachesTheBackend() {
        val act = profile("41100006")
        val sheet = act.openSheet<PhoneNumberChgSheet, SheetPhoneNumberBinding>(R.id.tv_change_phone)
        sheet.joinStep1.inputField.setText("0987654321")
        sheet.submitBtn.performClick()
        assertTrue(settle { state.smsCode("0987654321") != null && !sheet.joinStep1.root.isShown })
        val code = state.smsCode("0987654321")!!
        sheet.joinStep2.run { listOf(joinCode1, joinCode2, joinCode3, joinCode4, joinCode5, joinCode6) }
            .forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        sheet.submitBtn.performClick()
        assertTrue(settle { user("41100006").phone == "0987654321" })
    }
}
