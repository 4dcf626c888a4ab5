package com.welmelix.sul.settings

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.DialogWebviewBinding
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

    /** Taps the positive button of the alert dialog on screen. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun deletingTheAccountRemovesItAtTheBackendAndShowsLogin() {
        val act = settingsTab("30000001")
        act.view<View>(R.id.layout_del).performClick()
        confirm()
        assertTrue(settle { synchronized(state) { state.users.values.none { it.loginId == "30000001" } } })
        var restart: android.content.Intent? = null
        settle { restart = shadowOf(act).nextStartedActivity?.takeIf { it.component?.className == MainAct::class.java.name } ?: restart; restart != null }
        val again = Robolectric.buildActivity(MainAct::class.java, restart).setup().get()
        assertTrue(settle { again.destination() == R.id.loginFrag })
    }

    @Test
    fun choosingVietnameseShowsItsStrings() {
        val act = settingsTab("30000002")
        act.view<View>(R.id.layout_lang).performClick()
        assertTrue(settle { act.shown<LangDialog>() != null })
        act.shown<LangDialog>()!!.apply { find<View>(R.id.labelTwo).performClick(); find<View>(R.id.ok).performClick() }
        assertTrue(settle { (controller.get() as MainAct).findViewById<android.widget.TextView?>(R.id.title)?.text == "Cài đặt" })
        assertEquals("Cài đặt", controller.get().getString(R.string.tab_settings))
    }

    @Test
    fun policyOpensInWebViewDialog() {
        val act = settingsTab("30000003")
        act.view<View>(R.id.layout_policy).performClick()
        assertTrue(settle { act.shown<WebViewDialog>() != null })
        val web = DataBindingUtil.findBinding<DialogWebviewBinding>(act.shown<WebViewDialog>()!!.requireView())!!.webView
        assertEquals("https://www.company.example/rules/guest/other.html", shadowOf(web).lastLoadedUrl)
    }
}
