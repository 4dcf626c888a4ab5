package com.welmelix.sul.use

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Use
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.DialogPayWebBinding
import com.welmelix.sul.databinding.ItemHistoryBinding
import com.welmelix.sul.databinding.SheetPayBinding
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.act.binding
import com.welmelix.sul.ui.dialog.PayWebDialog
import com.welmelix.sul.ui.dialog.QrDialog
import com.welmelix.sul.ui.sheet.HistorySheet
import com.welmelix.sul.ui.sheet.PaySheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** The QR use token, the payment and the use history, from MainAct against the backend stand-in. */
class UseTest : AppTest() {

    private inline fun <reified T : DialogFragment> MainAct.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    private fun <B : ViewDataBinding> bindingOf(frag: DialogFragment): B = DataBindingUtil.findBinding(frag.requireView())!!

    /** The backend's live use token for the user's vehicle, as the app encodes it. */
    private fun issued(ucId: String) = synchronized(state) { state.qrTokens.values.singleOrNull { it.ucId == ucId }?.let { "${it.qrtId}|${it.token}" } }

    /** Taps every tab in turn, ending on the map; each must be on screen. */
    private fun tapEveryTab(act: MainAct) =
        listOf(R.id.freagment_use, R.id.freagment_alert, R.id.menu_settings, R.id.menu_map).forEach { tap(act.binding.bottomNav.findViewById(it)) }

    @Test
    fun qrButtonShowsTheTokenIssuedForTheSelectedVehicleAndRefreshesIt() {
        val act = signedIn("20000001")
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        tap(act.binding.constraintRoot)
        assertTrue(settle { act.shown<QrDialog>() != null })
        val dialog = act.shown<QrDialog>()!!.dialog!!
        val image = dialog.findViewById<ImageView>(R.id.dialog_qr_qrImage)
        val first = issued(ucId)
        assertNotNull(first)
        assertEquals(first, qrText(image))
        // The 60 s countdown runs beside it, above the refresh and the payment type.
        val countdown = dialog.findViewById<TextView>(R.id.dialog_qr_detailText3)
        assertTrue(settle { countdown.text.contains(act.getString(R.string.sec)) })
        assertTrue(screen("qr").containsAll(listOf(act.getString(R.string.qr_refresh), act.getString(R.string.pay_cash))))

        tap(dialog.findViewById(R.id.firstActionLayout))
        assertTrue(settle { issued(ucId) != first && qrText(image) == issued(ucId) })
        assertNotEquals(first, qrText(image))
        // Closed, the dialog leaves the tabs shown (its loading state changes the progress alone).
        dialog.onBackPressed()
        assertTrue(settle { act.shown<QrDialog>() == null })
        tapEveryTab(act)
    }

    /** The shop's scanner reads the token the QR dialog shows. */
    private fun scanShown(act: MainAct, ucId: String): Use {
        tap(act.binding.constraintRoot)
        assertTrue(settle { act.shown<QrDialog>() != null && issued(ucId) != null })
        return state.scanQr(issued(ucId)!!.substringAfter('|'), "S1")
    }

    @Test
    fun readyPaidCheckOpensPaySheetAndEpayPaysThroughThePayPage() {
        val act = signedIn("20000002")
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        val use = scanShown(act, ucId)                      // parking starts; the dialog sees the use and closes
        assertTrue(settle { act.shown<QrDialog>() == null })
        tapEveryTab(act)
        settle(1200)                                         // the QR box's debounce
        scanShown(act, ucId)                                 // leaving: the shop charges, the paid check turns READY
        assertTrue(settle { act.shown<PaySheet>() != null })
        val sheet = act.shown<PaySheet>()!!.dialog!!
        assertTrue(screen("pay").containsAll(listOf(act.getString(R.string.pay_amount), "MoMo", "ePay")))
        tap(sheet.findViewById(R.id.btnEPAY))
        tap(sheet.findViewById(R.id.btnPayTop))
        assertTrue(settle { act.shown<PayWebDialog>() != null })
        val payment = synchronized(state) { state.payments.values.single { it.useId == use.useId } }
        assertEquals("EPAYMOMO", payment.pg)
        val web = bindingOf<DialogPayWebBinding>(act.shown<PayWebDialog>()!!).webView
        assertEquals(payment.payUrl, shadowOf(web).lastLoadedUrl)
        assertEquals("READY", payment.state)

        // The page hands the payment app's intent: link (as the WebView asks, with its request) to the app it names,
        // once, and returns to the own site when paid.
        val client = shadowOf(web).webViewClient
        val link = android.net.Uri.parse("intent://pay?id=${payment.payId}#Intent;scheme=momo;package=com.mservice.momotransfer;end")
        generateSequence { shadowOf(act).nextStartedActivity }.toList()
        assertTrue(client.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        val opened = shadowOf(act).nextStartedActivity
        assertEquals("com.mservice.momotransfer", opened.`package`)
        assertEquals("momo://pay?id=${payment.payId}", opened.dataString)
        assertEquals(null, shadowOf(act).nextStartedActivity)
        state.markPaid(use.useId)                            // the provider reports the payment (tests alone)
        client.shouldOverrideUrlLoading(web, "https://www.app.example/pay/return?id=${payment.payId}")
        assertTrue(settle { act.shown<PayWebDialog>() == null })
        tap(sheet.findViewById(R.id.btnPayTop))
        val status = bindingOf<SheetPayBinding>(act.shown<PaySheet>()!!).tvStatus
        assertTrue(settle { status.text == act.getString(R.string.payment_success) })
        assertEquals("1", use.state)
    }

    /** A finished, paid use of the vehicle that started at [strDt] at [shopId]. */
    private fun pastUse(ucId: String, shopId: String, strDt: String) = synchronized(state) {
        val v = state.vehicles[ucId]!!
        Use(state.newId("USE"), v.userId, ucId, shopId, strDt, 0).apply {
            state = "1"; endDt = strDt.replaceRange(11, 13, "23"); amount = 30000; paidState = "PAID"
        }.also { state.uses[it.useId] = it }
    }

    /** The rows the history list shows. */
    private fun MainAct.historyRows(): List<ItemHistoryBinding> {
        val list = findViewById<RecyclerView>(R.id.frag_history_historyList) ?: return emptyList()
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ItemHistoryBinding>(list.getChildAt(it))!! }
    }

    /** Their shop addresses. */
    private fun MainAct.historyAddresses() = historyRows().map { it.titleText.text.toString() }

    @Test
    fun historyTabListsTheMonthsUsesThePreviousMonthItsOwnAndAUseOpensItsSheet() {
        val act = signedIn("20000003")
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        val month = YearMonth.now()
        pastUse(ucId, "S1", "${month.atDay(1)} 08:00:00")
        val earlier = pastUse(ucId, "S2", "${month.minusMonths(1).atDay(5)} 09:30:00")
        pastUse(ucId, "S3", "${month.minusMonths(1).atDay(6)} 09:30:00")
        pastUse(ucId, "S4", "${month.minusMonths(1).atDay(7)} 09:30:00")
        val address = { shopId: String -> state.shops[shopId]!!["address"].toString() }

        tap(act.binding.bottomNav.findViewById(R.id.freagment_use))
        assertTrue(settle { act.historyAddresses() == listOf(address("S1")) })
        tap(act.findViewById(R.id.preBtn))
        assertTrue(settle { act.historyAddresses() == listOf("S4", "S3", "S2").map(address) })

        // The month's last use, unfolded and scrolled to the end, lies clear of the QR button: a touch on Details opens it.
        tap(act.historyRows().last().cardView)               // unfolds the row
        assertTrue(settle { act.historyRows().last().actionIcon.isShown })
        toEnd(act.findViewById(R.id.frag_history_historyList))
        touch(act.historyRows().last().actionIcon)
        assertTrue(settle { act.shown<HistorySheet>() != null })
        assertEquals(earlier.useId, act.shown<HistorySheet>()!!.uses.useId)
        assertTrue(screen("history_sheet").containsAll(listOf(act.getString(R.string.history_call), act.getString(R.string.shop_directions))))
        assertTrue(outlivesTurning(HistorySheet::class.java))
    }

    // A user opens the History tab while a parking runs (the server sends its end date empty): the row shows its running time.
    @Test
    fun historyTabShowsTheRunningTimeOfAUseNotYetEnded() {
        val act = signedIn("20000004")
        val ucId = act.mainVM.vehicleFlow.value!!.ucId!!
        val started = LocalDateTime.now().minusMinutes(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        synchronized(state) {
            Use(state.newId("USE"), state.vehicles[ucId]!!.userId, ucId, "S1", started, state.clock() - 120_000)
                .apply { endDt = "" }.also { state.uses[it.useId] = it }
        }
        tap(act.binding.bottomNav.findViewById(R.id.freagment_use))
        assertTrue(settle { act.historyRows().singleOrNull()?.payText?.text?.matches(Regex("2p\\d+g")) == true })
    }
}
