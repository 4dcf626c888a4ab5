/*
 * Drives the app's home-screen widget, watch and ad paths through AppTest's signed-in launch, then
 * checks each result against what the backend's state recorded or what WearableNetwork captured.
 * The widget test decodes the QR from the widget's drawn view and matches it against the tokens
 * the backend issued for the signed-in car. The watch test feeds messages into WearableNetwork and
 * decodes the JSON the app sends back. The ad tests set state.googleAd before signing in, so the
 * app reads that ad setting from its first requests. Each test signs in under its own login id
 * because AppTest starts one backend object and keeps it across tests.
 */
package com.welmelix.sul

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import backend.Use
import com.welmelix.sul.adapter.HistoryAdapter
import com.welmelix.sul.model.AdPlatform
import com.welmelix.sul.ui.custom.CustomWebView
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.google.android.gms.wearable.WearableNetwork
import com.google.gson.Gson
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.data.WearVehicle
import com.welmelix.sul.ui.act.binding
import com.welmelix.sul.ui.widget.AppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widget, the watch companion and the ads, against the backend and the outside stand-ins. */
class BackgroundTest : AppTest() {

    @Test
    fun anUpdateBroadcastDrawsTheQrOfTheTokenTheBackendIssued() {
        // signedIn returns only after vehicleFlow holds a value, so the `!!` on the next line
        // cannot fail.
        val act = signedIn("30000001")
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        val app = RuntimeEnvironment.getApplication()
        // The shadow lets the test place a widget and read its inflated view without a home
        // screen.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Placing the widget sends it an update of its own; the refresh waits for that one's QR.
        val id = widgets.createWidget(AppWidget::class.java, R.layout.app_widget)
        // Both lambdas run anew on every settle poll, so a view drawn or a token issued after this
        // line still counts.
        val qr = { widgets.getViewFor(id).findViewById<ImageView>(R.id.iv_qrcode) }
        // Each issued token becomes "qrtId|token", the text the widget's QR must decode to. The
        // read is done under the state's lock, as every read of state in these tests is.
        val issued = { synchronized(state) { state.qrTokens.values.filter { it.ucId == ucId }.map { "${it.qrtId}|${it.token}" } } }
        // A null decode, when no bitmap has been drawn yet, keeps the loop polling until settle's
        // 10-second limit.
        assertTrue(settle { qrText(qr()).let { it != null && it in issued() } })
        val placed = qrText(qr())
        // The second QR must differ from `placed` and still be an issued token. That shows the
        // broadcast fetched a new token and did not just draw the old one again.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName))
        assertTrue(settle { qrText(qr()).let { it != placed && it in issued() } })
        assertEquals(View.VISIBLE, qr().visibility)

        // Its word under the QR opens the app (the home screen lays the widget out; 180x200dp here).
        val widget = widgets.getViewFor(id).apply {
            // The widget's view has no parent to size it, so it is measured here at exactly
            // 180x200dp. Without the layout call, `open.width` stays 0.
            val d = resources.displayMetrics.density
            measure(View.MeasureSpec.makeMeasureSpec((180 * d).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((200 * d).toInt(), View.MeasureSpec.EXACTLY))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val open = widget.findViewById<android.widget.TextView>(R.id.tv_timer)
        assertEquals(app.getString(R.string.widget_open_app), open.text.toString())
        assertTrue(open.visibility == View.VISIBLE && open.width > 0 && open.bottom <= widget.height)
        // Drains activities started earlier, so the next read sees only the activity this click
        // starts.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        open.performClick()
        assertEquals(act.componentName, shadowOf(app).nextStartedActivity.component)
        // The refresh, shown once the QR's minute has run out, says what it does beside its icon.
        val refresh = widget.findViewById<ViewGroup>(R.id.ll_refresh)
        // single() fails if the refresh row holds no text view or more than one.
        assertEquals(app.getString(R.string.qr_refresh), (0 until refresh.childCount).map(refresh::getChildAt).filterIsInstance<android.widget.TextView>().single().text.toString())
        // Removing the last widget: the home screen tells the provider it is disabled.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, AppWidget::class.java))
        // Gives the provider time to handle the disabled broadcast before the test ends.
        settle(300)
    }

    // A user without a car signs in and places the widget: it shows the guide into the app, not a QR code.
    @Test
    fun theWidgetOfASignedInUserWithoutACarShowsTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        // This user is added without a car. storeSession logs the user in without launching the
        // app, so the widget alone must find that there is no car.
        state.addUser("30000005", "pass1234a", phone = "0930000005")
        storeSession("30000005")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(AppWidget::class.java, R.layout.app_widget)
        // Nothing specific is awaited here, so settle runs for its default 1500 ms.
        settle()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.ll_guide).visibility)
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.iv_qrcode).visibility)
    }

    @Test
    fun aWatchAskingForTheVehicleListGetsTheUsersVehiclesAndHearsOfASelection() {
        // Clears earlier traffic, so sentMessages below holds only this test's messages.
        WearableNetwork.reset()
        WearableNetwork.connect("watch1", "sul_wear")
        // The second car is added after the login is stored and before launch. Returning null lets
        // the launcher intent start the app.
        val act = signedIn("30000002") {
            state.addVehicle(state.users.values.single { it.loginId == "30000002" }.userId, "CAR", "51A-30000012"); null }
        // Only messages on `path` that went to watch1 count.
        fun sent(path: String) = WearableNetwork.sentMessages().filter { it.path == path && it.nodeId == "watch1" }

        WearableNetwork.deliverMessage("VEHICLE_LIST", ByteArray(0))
        assertTrue(settle { sent("VEHICLE_LIST").isNotEmpty() })
        // The reply's bytes are read as a JSON array of WearVehicle.
        val listed = Gson().fromJson(String(sent("VEHICLE_LIST").last().data), Array<WearVehicle>::class.java)
        // A set makes the check ignore list order. The first plate follows signedIn's "51A-" plus
        // login id.
        assertEquals(setOf("51A-30000002", "51A-30000012"), listed.map { it.vehicleNum }.toSet())

        // The other car, picked in the overlay while the settings list (which follows the selection) shows.
        act.binding.bottomNav.selectedItemId = R.id.menu_settings
        // layout_del being shown means the settings fragment's view is on screen.
        assertTrue(settle { act.findViewById<View?>(R.id.layout_del)?.isShown == true })
        // Tapping this opens the overlay, whose rows in linearContainer each carry their Vehicle
        // as the tag.
        act.binding.constraintContent.performClick()
        act.binding.linearContainer.run { (0 until childCount).map(::getChildAt) }
            .single { (it.tag as Vehicle).vehicleNum == "51A-30000012" }.performClick()
        // Passes once the last VEHICLE message carries the picked car's plate.
        assertTrue(settle { sent("VEHICLE").lastOrNull()?.let { Gson().fromJson(String(it.data), WearVehicle::class.java).vehicleNum } == "51A-30000012" })
    }

    /**
     * Depth-first search that returns this view or its first descendant of `type`, or null when
     * there is none.
     */
    private fun <V : View> View.first(type: Class<V>): V? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    @Test
    fun theUseHistorysAdSlotBindsTheNativeAdTheStandInLoaded() {
        // Set before signing in, so the ad setting is already in place when the app first asks for
        // it.
        state.googleAd = mapOf("view" to true, "testView" to false, "platForm" to AdPlatform.GOOGLE.platform)
        val act = signedIn("30000003")
        val user = synchronized(state) { state.users.values.single { it.loginId == "30000003" } }
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        // Five uses are written straight into the backend's state, each marked with state "1".
        synchronized(state) { repeat(5) { Use(state.newId("USE"), user.userId, ucId, "S1", state.now(), state.clock()).also { state.uses[it.useId] = it; it.state = "1" } } }
        act.binding.bottomNav.selectedItemId = R.id.freagment_use
        // Null while the shown list's adapter is not a HistoryAdapter, for example before the use
        // tab has drawn.
        val list = { act.binding.root.first(RecyclerView::class.java).takeIf { it?.adapter is HistoryAdapter } }
        assertTrue(settle { (list()?.adapter?.itemCount ?: 0) >= 5 })
        // The list is bound as RecyclerView binds a row coming into view.
        val ad = { pos: Int ->
            val adapter = list()!!.adapter!!
            adapter.createViewHolder(list()!!, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
                .also { DataBindingUtil.getBinding<ViewDataBinding>(it)!!.executePendingBindings() }.first(NativeAdView::class.java)!!
        }
        // The `ad` helper builds and binds a holder directly. executePendingBindings makes the
        // row's data binding apply now rather than on the next frame.
        val slot = ad(3)
        // The MediaView gets its content only once the loaded native ad is bound to the slot.
        assertTrue(settle { slot.first(MediaView::class.java)?.mediaContent != null })
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.call_to_action).visibility)
        // The row at position 2 also has a NativeAdView, but it stays hidden.
        assertEquals(View.GONE, ad(2).visibility)
    }

    @Test
    fun theEventPagesAttendanceShowsTheRewardedAdAndHearsItsEnd() {
        state.googleAd = mapOf("view" to true, "testView" to false, "platForm" to AdPlatform.GOOGLE.platform)
        val act = signedIn("30000004")
        // The app shows this dialog by itself after sign-in. singleOrNull stays null until it is
        // added.
        val event = { act.supportFragmentManager.fragments.filterIsInstance<EventWebViewDialog>().singleOrNull() }
        assertTrue(settle { event()?.view != null })
        val page = event()!!.requireView().first(CustomWebView::class.java)!!
        var fromLoadedAd = false
        // The observer records whether the activity still held the ad at the moment the end
        // arrived. That shows the end came from a loaded ad and not from a fallback.
        act.mainVM.attendanceEnd.observe(act) { fromLoadedAd = act.rewardedInterstitialAd != null }
        // The page asks for the attendance through its bridge; the activity loads the ad, shows it and hears the reward.
        (shadowOf(page).getJavascriptInterface("Android") as EventWebViewDialog.NativeBridge).nativeBridge("reqAttendanceShow", null, null)
        // The page learns of the end only through this evaluated JavaScript call.
        assertTrue(settle { shadowOf(page).lastEvaluatedJavascript == "receiveWebBridge('attendanceEnd', 'null')" })
        assertTrue(fromLoadedAd)
        // Once the ad has finished, the loading flag is cleared and the ad reference is dropped.
        assertFalse(act.isAdLoading)
        assertNull(act.rewardedInterstitialAd)
    }
}
