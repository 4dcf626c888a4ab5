/*
 * Exercises the push path, from FCMService through the notification, the badge and the tab the tap
 * opens, and then the alarm list's paging, the alarm switch and the notice sheet. Each test signs
 * in under its own login id. The helpers read the nav host's current destination and its shown
 * fragment's data binding, so the assertions check what the screen actually holds. deliver builds
 * FCMService directly and hands it a RemoteMessage carrying a notification body, as the host
 * would.
 */
package com.welmelix.sul.alarm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.gun0912.tedpermission.TedPermissionActivity
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.FragAlarmBinding
import com.welmelix.sul.databinding.FragNoticeBinding
import com.welmelix.sul.databinding.FragSettingsBinding
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.service.FCMService
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.act.binding
import com.welmelix.sul.ui.sheet.NoticeSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, the alarm list, alarms on and off, and notices, against the backend stand-in. */
class AlarmTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access, so it lists every notification posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * Tabs are compared by their menu ids, which the nav graph also uses as destination ids.
     */
    private fun MainAct.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * The nav host's primary navigation fragment is the fragment of the current destination.
     */
    private fun MainAct.shownFrag(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
    /**
     * Null until the shown fragment has a view with a binding.
     */
    private fun <B : androidx.databinding.ViewDataBinding> MainAct.bound(): B? = shownFrag()?.view?.let { DataBindingUtil.findBinding(it) }

    /** The host hands FCM's message to the app's messaging service. */
    private fun deliver(body: String) = Robolectric.buildService(FCMService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("x").addData("gcm.n.e", "1").addData("gcm.n.body", body).build())

    private fun MainAct.tab(id: Int) {
        tap(view<BottomNavigationView>(R.id.bottom_navigation).findViewById(id))
        // A tap alone is not enough: the check waits until both the destination and the fragment's
        // view have changed.
        assertTrue(settle { destination() == id && shownFrag()?.view != null })
    }

    /** The one notification's tap. */
    private fun tapped() = shadowOf(notifications.single().contentIntent).savedIntent

    @Test
    fun aPushPostsTheNotificationCountsTheBadgeAndItsTapOpensTheAlarmTabOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Pushes delivered in beforeLaunch arrive before the app is started. Two pushes leave one
        // notification with the latest text, and the badge counts both.
        val act = signedIn("40000001") {
            deliver("Parking started")
            deliver("Parking finished")
            val notification = notifications.single()
            assertEquals("Parking finished", shadowOf(notification).contentText)
            assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
            assertEquals(2, PrefRepo(app).pushBadge)
            // The tap's saved intent becomes the intent that launches the app.
            tapped()
        }
        assertTrue(settle { act.destination() == R.id.freagment_alert })
        act.tab(R.id.menu_settings)                          // the push is consumed: other tabs stay
        act.tab(R.id.menu_map)
        // With no condition, settle waits the full 1500 ms and returns true. The check that
        // follows therefore shows the consumed push did not pull the app back to the alarm tab.
        assertTrue(settle(1500) && act.destination() == R.id.menu_map)

        // A tap while the app is open brings the alarm tab again, once.
        deliver("Parking started")
        // Hands the tap to the running activity, as a tap does while the app is open.
        controller.newIntent(tapped())
        assertTrue(settle { act.destination() == R.id.freagment_alert })
        act.tab(R.id.freagment_use)
        // The second push is consumed too, so the use tab stays.
        assertTrue(settle(1500) && act.destination() == R.id.freagment_use)
    }

    @Test
    fun aNewPushTokenIsSentToTheBackendAndKept() {
        signedIn("40000005")
        // The new token must reach both the prefs and the backend user's pushToken.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("token-40000005")
        assertTrue(settle { PrefRepo(app).fcmToken == "token-40000005" })
        assertEquals("token-40000005", state.users.values.single { it.loginId == "40000005" }.pushToken)
    }

    @Test
    fun theAlarmTabListsTheBackendsPushesAndLoadsTheNextPageOnScroll() {
        val act = signedIn("40000002") {
            val userId = state.users.values.single { it.loginId == "40000002" }.userId
            // Sixty pushes are more than one page of 50, so the second page is needed.
            repeat(60) { state.addPush(userId, "Parking $it", "Shop $it") }
            PrefRepo(app).putPushBadge(3)
            null
        }
        act.tab(R.id.freagment_alert)
        val list = act.bound<FragAlarmBinding>()!!.recyclerView
        // The first page brings 50 rows. Scrolling far past the end below fetches the remaining
        // 10.
        assertTrue(settle { list.adapter?.itemCount == 50 })
        // The three unread pushes come first, white on their coloured cards.
        assertTrue(texts(act.bound<FragAlarmBinding>()!!.root).containsAll(listOf(app.getString(R.string.title_frag_alarm), "Parking 59", "Shop 59")))
        // getChildAt(0) is the first laid-out row, one of the three unread pushes.
        val unread = DataBindingUtil.getBinding<com.welmelix.sul.databinding.ItemAlarmBinding>(list.getChildAt(0))!!
        assertEquals(app.getColor(R.color.white), unread.titleText.currentTextColor)
        assertEquals(app.getColor(R.color.blue), unread.card.cardBackgroundColor.defaultColor)
        list.scrollBy(0, 100_000)
        assertTrue(settle { list.adapter?.itemCount == 60 })
        // Scrolled to the end, the last alert lies above the QR button.
        toEnd(list)
        // Window y positions let the last row's bottom be compared with the QR button's top.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val last = list.findViewHolderForAdapterPosition(59)!!.itemView
        assertTrue(top(last) + last.height <= top(act.binding.bottomQr))
        act.tab(R.id.menu_map)                                // leaving the list clears the badge
        assertEquals(0, PrefRepo(app).pushBadge)
    }

    @Test
    fun theSwitchTurnsAlarmsOffAndAskingForThePermissionTurnsThemOn() {
        val act = signedIn("40000003")
        act.tab(R.id.menu_settings)
        val switch = act.bound<FragSettingsBinding>()!!.notificationSwitch
        // Checking and then unchecking makes the listener see a real change to off, since setting
        // the same value again would not fire it.
        switch.isChecked = true
        switch.isChecked = false
        assertTrue(PrefRepo(app).alarm)                       // stored as "alarms off"
        deliver("Parking started")
        // With alarms off, the push posts nothing.
        assertTrue(notifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        switch.isChecked = true
        // Turning alarms on starts TedPermissionActivity. The last started activity is driven
        // here, as the system would show it.
        val asked = generateSequence { shadowOf(app).nextStartedActivity }.last()
        Robolectric.buildActivity(TedPermissionActivity::class.java, asked).setup()
        assertTrue(settle { !PrefRepo(app).alarm })
        deliver("Parking finished")
        // Exactly one, since the push delivered while alarms were off posted nothing.
        assertEquals(1, notifications.size)
    }

    @Test
    fun aNoticeFromTheBackendOpensInTheNoticeSheet() {
        // Added before sign-in, so the notice list's first load already has it.
        state.addNotice("Holiday hours", "Closed on Monday")
        val act = signedIn("40000004")
        act.tab(R.id.menu_settings)
        act.view<View>(R.id.layout_noti).performClick()
        assertTrue(settle { act.destination() == R.id.noticeFrag && act.bound<FragNoticeBinding>() != null })
        val list = act.bound<FragNoticeBinding>()!!.recyclerView
        assertTrue(settle { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null })
        // The row's card takes the tap.
        tap((list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0))
        assertTrue(settle { act.supportFragmentManager.fragments.any { it is NoticeSheet && it.dialog?.isShowing == true } })
        val sheet = act.supportFragmentManager.fragments.filterIsInstance<NoticeSheet>().single().requireView()
        assertTrue(texts(sheet).containsAll(listOf("Holiday hours", "Closed on Monday")))
        // The shown sheet must come back after the activity is recreated.
        assertTrue(outlivesTurning(NoticeSheet::class.java))
    }
}
