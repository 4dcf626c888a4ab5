/*
 * Drives MainAct's settings tab end to end. Each test signs a user in through settingsTab, taps
 * rows, sheets and dialogs as a finger would, then checks both the screen and the shared backend
 * `state`. Small extensions find the current navigation destination, the showing DialogFragment of
 * a given type and the data binding of the fragment on screen, so tests can reach views that the
 * activity's own ids don't expose. Reads of the `state` maps, which the app's requests also write,
 * are wrapped in synchronized(state). Steps depend on order: a sheet or dialog must be shown
 * before its binding is read.
 */
package com.welmelix.sul.settings

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.welmelix.sul.databinding.ItemTheftBinding
import com.welmelix.sul.databinding.ItemVehicleNumBinding
import com.welmelix.sul.databinding.SheetAddVehicleBinding
import com.welmelix.sul.recext.AdapterRes
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.ui.dialog.VehicleInputDialog
import com.welmelix.sul.ui.frag.main.SettingsFrag
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.welmelix.sul.ui.dialog.MapDialog
import com.welmelix.sul.ui.frag.TheftFrag
import com.welmelix.sul.ui.sheet.TheftSheet
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.DialogWebviewBinding
import com.welmelix.sul.databinding.FragMyBinding
import com.welmelix.sul.databinding.FragNoticeBinding
import com.welmelix.sul.databinding.FragTheftBinding
import com.welmelix.sul.databinding.SheetEmailChgBinding
import com.welmelix.sul.databinding.SheetPhoneNumberBinding
import com.welmelix.sul.databinding.SheetPwChgBinding
import com.welmelix.sul.ui.sheet.EmailChgSheet
import com.welmelix.sul.ui.sheet.PhoneNumberChgSheet
import com.welmelix.sul.ui.sheet.PwChgSheet
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.welmelix.sul.ui.dialog.LangDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings tab's jobs from MainAct against the backend stand-in. */
class SettingsTest : AppTest() {

    /**
     * Id of the main nav host's current destination, or null before the graph has one.
     */
    private fun MainAct.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * Returns the first fragment of type F whose dialog is showing now, so a dismissed instance
     * still held by the fragment manager is skipped. Returns null when none is showing.
     */
    private inline fun <reified F : DialogFragment> Activity.shown(): F? = (this as MainAct).supportFragmentManager
        .fragments.filterIsInstance<F>().firstOrNull { it.dialog?.isShowing == true }
    /**
     * Looks the view up inside the fragment's dialog window. requireDialog throws if there is no
     * dialog, so call this only after shown has found the fragment.
     */
    private fun <V : View> DialogFragment.find(id: Int): V = requireDialog().findViewById(id)

    /** A signed-in user on the settings tab. */
    private fun settingsTab(loginId: String, beforeLaunch: () -> Unit = {}): MainAct = signedIn(loginId) { beforeLaunch(); null }.also { act ->
        tap(act.view(R.id.menu_settings))
        // The tab counts as ready only once its destination is current and the delete-account row
        // is laid out and shown, so the rows that tests open next exist.
        assertTrue(settle { act.destination() == R.id.menu_settings && act.findViewById<View?>(R.id.layout_del)?.isShown == true })
    }

    /** Scrolls to the settings row [id], checks it shows [word] and taps it. */
    private fun MainAct.open(id: Int, word: Int) = view<View>(id).let { row ->
        assertEquals(listOf(getString(word)), texts(reach(row))); tap(row)
    }

    /** On the screen [id] opened from the settings tab, a finger on the centre of its Back control ([control] of its
     *  binding) reaches it, clear of the vehicle chip, and goes back to the tab. */
    private fun <B : ViewDataBinding> MainAct.back(id: Int, control: (B) -> View) {
        // The screen must be the current destination before its binding is looked up.
        assertTrue(settle { destination() == id })
        // Takes the fragment on screen as the nav host's primaryNavigationFragment, gets the data
        // binding of its root view and touches the control that [control] picks. Each !! fails the
        // test if a link in that chain is missing.
        touch(control(DataBindingUtil.findBinding(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView())!!))
        // Back must land on the settings tab itself, not on any other destination.
        assertTrue(settle { destination() == R.id.menu_settings })
    }

    /** A photo file, as the picker hands it back. */
    private fun photo(act: MainAct, name: String) = android.net.Uri.fromFile(java.io.File(act.cacheDir, name).apply {
        // Writes an 8x8 ARGB bitmap as a JPEG at quality 90 into the cache dir, so the file URI
        // points at real image bytes.
        outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    })

    /** Taps the positive button of the alert dialog on screen that asks [message]. */
    private fun confirm(message: String) {
        // Evaluated anew on each call: only a showing AlertDialog whose message text equals
        // [message] matches, so a different dialog on screen is not tapped.
        val asking = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == message } }
        assertTrue(settle { asking() != null })
        // Looked up again after settle, so the button belongs to the dialog that is showing now.
        tap(asking()!!.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun deletingTheAccountRemovesItAtTheBackendAndShowsLogin() {
        val act = settingsTab("41100001")
        // The account panel's delete asks first; its cancel keeps the account.
        act.open(R.id.layout_del_profile, R.string.settings_delete_account)
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Cancels the first ask from the account panel before the same action is opened again from
        // the layout_del row.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        act.open(R.id.layout_del, R.string.settings_delete_account)
        // Waits until the latest dialog's positive button reads Delete before confirming through
        // its message.
        assertTrue(settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "Delete" })
        confirm(act.getString(R.string.confirm_del_account))
        // The removal is checked in backend state: no user keeps that loginId.
        assertTrue(settle { synchronized(state) { state.users.values.none { it.loginId == "41100001" } } })
        var restart: android.content.Intent? = null
        // Each nextStartedActivity call takes one intent off the shadow's queue, so `?: restart`
        // keeps a MainAct intent found on an earlier poll when later polls return other intents or
        // none.
        settle { restart = shadowOf(act).nextStartedActivity?.takeIf { it.component?.className == MainAct::class.java.name } ?: restart; restart != null }
        // Starts a fresh MainAct from that intent, as a restart would, and expects it to land on
        // the login destination.
        val again = Robolectric.buildActivity(MainAct::class.java, restart).setup().get()
        assertTrue(settle { again.destination() == R.id.loginFrag })
    }

    @Test
    fun choosingVietnameseShowsItsStrings() {
        val act = settingsTab("41100002")
        act.open(R.id.layout_lang, R.string.settings_language)
        assertTrue(settle { act.shown<LangDialog>() != null })
        act.shown<LangDialog>()!!.apply {
            // The dialog offers exactly two labels: English first, Vietnamese second.
            assertEquals(listOf("English", "Tiếng Việt"), listOf(R.id.labelOne, R.id.labelTwo).flatMap { texts(find(it)) })
            // Picking the second label and tapping OK applies the choice.
            tap(find(R.id.labelTwo)); tap(find(R.id.ok))
        }
        // Reads the activity through controller.get() rather than act, so the check holds for
        // whichever instance the controller holds after the language change.
        assertTrue(settle { (controller.get() as MainAct).findViewById<android.widget.TextView?>(R.id.title)?.text == "Cài đặt" })
        // The string resource itself resolves to Vietnamese, not only the title on screen.
        assertEquals("Cài đặt", controller.get().getString(R.string.tab_settings))
    }

    @Test
    fun theInfoRowsOpenTheirPages() {
        val act = settingsTab("41100003")
        act.open(R.id.layout_policy, R.string.settings_policy)
        assertTrue(settle { act.shown<WebViewDialog>() != null })
        // Local function: the URL that the showing WebViewDialog's WebView last loaded, read
        // through its shadow.
        fun page() = shadowOf(DataBindingUtil.findBinding<DialogWebviewBinding>(act.shown<WebViewDialog>()!!.requireView())!!.webView).lastLoadedUrl
        assertEquals("https://www.company.example/rules/guest/other.html", page())
        // The page fills the dialog below its close control, which carries its word.
        DataBindingUtil.findBinding<DialogWebviewBinding>(act.shown<WebViewDialog>()!!.requireView())!!.run {
            assertEquals(listOf(act.getString(R.string.close)), texts(root))
            // The WebView's parent is as tall as the dialog root and the WebView has weight 1, so
            // it takes all the height left under the close control.
            assertEquals(root.height, (webView.parent as View).height)
            assertEquals(1f, (webView.layoutParams as LinearLayout.LayoutParams).weight)
        }
        // A row's page is cleared when its dialog closes: the consent row, which names none, then shows the rules page.
        act.shown<WebViewDialog>()!!.dismiss()
        act.open(R.id.layout_about, R.string.settings_about)
        // The about row loads its own page, so the previous row's URL did not stay behind.
        assertTrue(settle { act.shown<WebViewDialog>() != null && page() == "https://www.company.example/about/index.html" })
        act.shown<WebViewDialog>()!!.dismiss()
        act.open(R.id.layout_consent, R.string.settings_consent)
        // The consent row names no page, so it shows the rules page.
        assertTrue(settle { act.shown<WebViewDialog>() != null && page() == "https://www.company.example/rules/guest/other.html" })
        act.shown<WebViewDialog>()!!.dismiss()
        act.open(R.id.layout_policy_kr, R.string.settings_policy_kr)
        // The layout_policy_kr row also ends on the rules page.
        assertTrue(settle { act.shown<WebViewDialog>() != null && page() == "https://www.company.example/rules/guest/other.html" })
        act.shown<WebViewDialog>()!!.dismiss()
        // The guide is the event page; the licences and the registration open their own screens.
        act.open(R.id.layout_guide, R.string.settings_guide)
        assertTrue(settle { act.shown<EventWebViewDialog>() != null })
        act.shown<EventWebViewDialog>()!!.dismiss()
        act.open(R.id.layout_license, R.string.settings_license)
        // nextStartedActivity takes this intent off the queue, so the next check sees the
        // registration row's intent.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
        act.open(R.id.tv_guide_detail, R.string.settings_registration)
        // The registration row starts an activity whose data is the registration URL.
        assertEquals("http://online.gov.vn/Home/AppDetails/2334", shadowOf(act).nextStartedActivity.dataString)
        act.open(R.id.layout_noti, R.string.title_frag_notice)
        // The notice row opens noticeFrag, and that screen's backButton returns to the tab.
        act.back<FragNoticeBinding>(R.id.noticeFrag) { it.backButton }
    }

    /** The profile screen (MyFrag) of a signed-in user. */
    private fun profile(loginId: String, beforeLaunch: () -> Unit = {}): MainAct = settingsTab(loginId, beforeLaunch).also { act ->
        act.open(R.id.layout_profile, R.string.title_frag_my)
        // MyFrag is ready once it is the current destination and the change-email row is shown.
        assertTrue(settle { act.destination() == R.id.myFrag && act.findViewById<View?>(R.id.tv_change_email)?.isShown == true })
    }

    /**
     * Scrolls to the row [id] and taps it, waits for a showing dialog of type F, then returns the
     * binding of that dialog's view as B.
     */
    private inline fun <reified F : DialogFragment, B : ViewDataBinding> MainAct.openSheet(id: Int): B {
        tap(reach(view(id)))
        assertTrue(settle { shown<F>() != null })
        return DataBindingUtil.findBinding(shown<F>()!!.requireView())!!
    }

    /**
     * single() needs exactly one user with that loginId, so each test signs in under its own id.
     */
    private fun user(loginId: String) = synchronized(state) { state.users.values.single { it.loginId == loginId } }

    @Test
    fun emailChangeReachesTheBackend() {
        val act = profile("41100004")
        val sheet = act.openSheet<EmailChgSheet, SheetEmailChgBinding>(R.id.tv_change_email)
        sheet.emailInput.setText("new@mail.example")
        tap(sheet.submitButton)
        // The new address is checked where the backend keeps it: the user's email in state.
        assertTrue(settle { user("41100004").email == "new@mail.example" })
    }

    @Test
    fun passwordChangeReachesTheBackend() {
        val act = profile("41100005")
        // Change password reads on the white profile; the sheet's fields say what each one takes.
        assertTrue(ColorUtils.calculateContrast(act.view<android.widget.TextView>(R.id.tv_change_pw).currentTextColor, act.getColor(R.color.white)) >= 4.5)
        val sheet = act.openSheet<PwChgSheet, SheetPwChgBinding>(R.id.tv_change_pw)
        // The hints are compared in field order: current password, new password, confirmation.
        assertEquals(listOf(R.string.pw_current_hint, R.string.pw_new_hint, R.string.confirm_password_hint).map { act.getString(it) },
            listOf(sheet.oldPwLayout, sheet.newPwLayout, sheet.confirmPwLayout).map { it.hint.toString() })
        sheet.oldPwInput.setText("pass1234a")
        sheet.newPwInput.setText("newpass99")
        sheet.confirmPwInput.setText("newpass99")
        tap(sheet.submitBtn)
        // The backend keeps the new password in the user's loginPw.
        assertTrue(settle { user("41100005").loginPw == "newpass99" })
    }

    @Test
    fun phoneChangeWithTheSmsCodeReachesTheBackend() {
        val act = profile("41100006")
        val sheet = act.openSheet<PhoneNumberChgSheet, SheetPhoneNumberBinding>(R.id.tv_change_phone)
        sheet.joinStep1.inputField.setText("0987654321")
        tap(reach(sheet.submitBtn))
        // Step 1 is done once the backend holds an SMS code for the number and step 1's view is
        // hidden.
        assertTrue(settle { state.smsCode("0987654321") != null && !sheet.joinStep1.root.isShown })
        val boxes = sheet.joinStep2.run { listOf(joinCode1, joinCode2, joinCode3, joinCode4, joinCode5, joinCode6) }
        // A wrong code first: its red digits stay readable on their boxes.
        val first = synchronized(state) { state.smsCodes["0987654321"] }!!
        // Gives each box a digit that differs from the issued one at that index: '1' where it was
        // '0', else '0'. For example, 305918 becomes 010000, so every position is wrong.
        boxes.forEachIndexed { i, box -> box.setText(if (first.code[i] == '0') "1" else "0") }
        tap(reach(sheet.submitBtn))
        // A rejected code turns all six boxes red.
        assertTrue(settle { boxes.all { it.currentTextColor == act.getColor(R.color.red) } })
        boxes.forEach { assertReadable(it) }
        // The timer says what it counts: the time left.
        assertTrue(sheet.joinStep2.joinTimer.text.startsWith(act.getString(R.string.txt_just)))
        // Past the message, a finger on a box clears the six.
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        touch(boxes[0])
        // Checked right away, without settle: the touch clears the boxes synchronously.
        assertTrue(boxes.all { it.text.isEmpty() })
        // The step's hint carries the resend link: a tap has the backend issue a new code (and the sheet clears the error).
        val hint = sheet.joinStep2.joinAlert
        (hint.text as Spanned).getSpans(0, hint.text.length, ClickableSpan::class.java).single().onClick(hint)
        // !== compares identity: a resend puts a new object in the map, even if its digits
        // happened to repeat.
        assertTrue(settle { synchronized(state) { state.smsCodes["0987654321"] } !== first && sheet.joinStep2.joinError.text.isEmpty() })
        val code = state.smsCode("0987654321")!!
        // Enters the current code one character per box.
        boxes.forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        tap(reach(sheet.submitBtn))
        assertTrue(settle { user("41100006").phone == "0987654321" })
    }

    @Test
    fun theLicencePhotoIsUploadedAndDeletedFromTheProfile() {
        val act = profile("41100007")
        // A photo picked after the licence's tap goes up to the stand-in, which stores its key.
        val photo = photo(act, "licence.jpg")
        // Hands the scrolled-to licence row to pick, with the photo URI as the picker's result.
        pick(reach(act.view(R.id.ll_drivers_license)), photo)
        // The upload counts only once the user's licenseKey is set and that key is among
        // state.uploads.
        assertTrue(settle { synchronized(state) { user("41100007").licenseKey?.let { it in state.uploads } == true } })
        val delete = reach(act.view<View>(R.id.ll_delete_license))
        assertTrue(settle { delete.isShown })
        // The first text under the delete control's parent is the menu_delete word.
        assertEquals(listOf(act.getString(R.string.menu_delete)), texts(delete.parent as View).take(1))
        tap(delete)
        // Deleting clears licenseKey and hides the delete control.
        assertTrue(settle { user("41100007").licenseKey == null && !delete.isShown })
        // MyFrag's closeButton acts as its Back and returns to the settings tab.
        act.back<FragMyBinding>(R.id.myFrag) { reach(it.closeButton) }
    }

    /** The rows the list shows. */
    private fun RecyclerView.rows(): List<ViewDataBinding> = (0 until childCount).mapNotNull { DataBindingUtil.getBinding(getChildAt(it)) }
    /** The clickable card a row's layout starts with. */
    private fun ViewDataBinding.card(): View = (root as ViewGroup).getChildAt(0).let { (it as? LinearLayout)?.getChildAt(0) ?: it }

    /** Picks [text] in a dropdown once it offers it, as a tap on its list does. */
    private fun AutoCompleteTextView.pick(text: String) {
        // Index of the adapter item equal to [text], or null while there is no adapter or it does
        // not offer the text yet.
        val at = { adapter?.let { a -> (0 until a.count).firstOrNull { a.getItem(it) == text } } }
        assertTrue(settle { at() != null })
        // filter = false sets the text without filtering the dropdown again.
        setText(text, false)
        // Calls the item-click listener directly, with the view the adapter would show at that
        // index, as a tap on the list does. The AdapterView argument is null.
        onItemClickListener.onItemClick(null, adapter.getView(at()!!, null, parent as ViewGroup), at()!!, 0)
    }

    @Test
    fun aVehicleAddedThroughTheSheetIsListedSelectedEditedAndDeleted() {
        val act = settingsTab("41200001")
        val list = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .fragments.filterIsInstance<SettingsFrag>().single().binding.list
        // Looks the user up inside the lambda, so each call reads the vehicles in state as they
        // are now.
        val mine = { synchronized(state) { state.vehicles.values.filter { it.userId == user("41200001").userId } } }
        // Vehicle numbers in the adapter's current order; listed().first() is the top row.
        val listed = { (list.adapter as AdapterRes).items.map { (it as Vehicle).vehicleNum } }
        fun row(num: String) = list.rows().filterIsInstance<ItemVehicleNumBinding>().single { it.item?.vehicleNum == num }
        // Waits for the add or edit sheet and returns its binding, looking the sheet up anew on
        // each call.
        fun sheet(): SheetAddVehicleBinding { assertTrue(settle { act.shown<AddVehicleSheet>() != null }); return act.shown<AddVehicleSheet>()!!.binding }
        fun SheetAddVehicleBinding.apply() = tap(reach(root.findViewById(R.id.apply_btn)))

        // The list's footer opens the add sheet; a plate that is empty is refused there.
        tap(reach(list.rows().last().card()))
        assertEquals(listOf(act.getString(R.string.no_vehicle_button)), texts(list.rows().last().root))
        sheet().plateEdit.setText("")
        sheet().apply()
        // An empty plate brings the msg_vehicle_plate alert and adds nothing: the user keeps only
        // the single vehicle present at sign-in.
        confirm(act.getString(R.string.msg_vehicle_plate))
        assertEquals(1, mine().size)
        sheet().run {
            // Each pick waits until its dropdown offers the value before choosing it.
            modelInput.pick(act.getString(R.string.car)); vehicleTypeInput.pick("Toyota"); makeInput.pick("Vios")
            plateEdit.setText("51B-123.45"); apply()
        }
        // The plate is stored without its dash and dot: 51B-123.45 becomes 51B12345.
        assertTrue(settle { "51B12345" in listed() })
        val added = mine().single { it.vehicleNum == "51B12345" }
        // The car type is stored as CAR, and the model Vios as its code M1 from the backend's
        // model list.
        assertEquals(listOf("CAR", "Toyota", "Vios", "M1"), listOf(added.vehicleType, added.vehicleBrand, added.vehicleModel, added.vehicleModelCodeId))

        // Its row selects it; its number opens its edit sheet, where a model the list lacks is typed in VehicleInputDialog.
        tap(reach(row("51B12345").container))
        // Selecting the row makes it the main view model's current vehicle and moves it to the top
        // of the list.
        assertTrue(settle { act.mainVM.vehicleFlow.value?.ucId == added.ucId && listed().first() == "51B12345" })
        // Adds an entry with codeId M0, named by the Other string, to the B1 models in state, so
        // the edit sheet's make dropdown can offer it.
        synchronized(state) { state.models["B1"] = state.models["B1"]!! + mapOf("codeId" to "M0", "codeName" to act.getString(R.string.Other)) }
        tap(reach(row("51B12345").numberText))
        // The edit sheet shows the plate; a photo picked for it shows in its preview.
        assertTrue(settle { sheet().plateEdit.text.toString() == "51B12345" })
        val photo = photo(act, "car.jpg")
        pick(reach(sheet().root.findViewById(R.id.photo1)), photo)
        // The photo counts as shown once the sheet's closeIcon has a drawable.
        assertTrue(settle { sheet().closeIcon.drawable != null })
        // The registration file shows in its card, not in its delete control, and that control clears it.
        pick(reach(sheet().root.findViewById(R.id.file1_icon)), photo)
        // The registration file's drawable goes to photo3Image, while file1Delete stays without
        // one.
        assertTrue(settle { sheet().photo3Image.drawable != null && sheet().file1Delete.drawable == null })
        tap(reach(sheet().file1Delete))
        assertTrue(settle { sheet().photo3Image.drawable == null })
        // Choosing Other as the make opens VehicleInputDialog, where the model is typed in by
        // hand.
        sheet().run { vehicleTypeInput.pick("Toyota"); makeInput.pick(act.getString(R.string.Other)) }
        assertTrue(settle { act.shown<VehicleInputDialog>() != null })
        rebuilt(act.shown<VehicleInputDialog>()!!)
        act.shown<VehicleInputDialog>()!!.binding.run { secondInput.setText("Camry"); tap(secondButton) }
        sheet().run { plateEdit.setText("51B-678.90"); apply() }
        // `added` is the same Vehicle object held in state, so its fields show the edit: plate
        // 51B67890, model Camry and file1 stored among uploads.
        assertTrue(settle { synchronized(state) { added.vehicleNum == "51B67890" && added.vehicleModel == "Camry" && added.file1 in state.uploads } && "51B67890" in listed() })

        // Its edit sheet's delete, once confirmed, removes it; the first car is selected again.
        tap(reach(row("51B67890").numberText))
        // The edit sheet's close control deletes the vehicle once the alert is confirmed.
        tap(reach(sheet().root.findViewById(R.id.close)))
        confirm(act.getString(R.string.msg_delete_vehicle))
        // Only the vehicle from sign-in remains, and the next line checks that it is selected
        // again.
        assertTrue(settle { mine().size == 1 && listed() == listOf("51A-41200001") })
        assertEquals(mine().single().ucId, act.mainVM.vehicleFlow.value?.ucId)
    }

    @Test
    fun aTheftReportIsCreatedWithItsPlaceEditedAndDeleted() {
        val act = settingsTab("41200002")
        // The vehicle that is selected after sign-in.
        val car = act.mainVM.vehicleFlow.value!!
        val photo = state.fileUrl("user/vehicle/car-41200002.jpg")
        // Gives the car a photo key in state before the theft screen opens. `photo` is the URL the
        // state serves for that key.
        synchronized(state) { state.vehicles[car.ucId]!!.file1 = "user/vehicle/car-41200002.jpg" }
        act.open(R.id.layout_veh, R.string.title_frag_theft)
        assertTrue(settle { act.destination() == R.id.theftFrag })
        val list = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .fragments.filterIsInstance<TheftFrag>().single().binding.list
        val mine = { synchronized(state) { state.thefts.values.filter { it.userId == user("41200002").userId } } }
        fun sheet(): TheftSheet { assertTrue(settle { act.shown<TheftSheet>() != null }); return act.shown<TheftSheet>()!! }
        fun TheftSheet.press(id: Int) = tap(reach(requireView().findViewById(id)))

        // The list's footer opens a new report on the car, whose photo opens in ImageFitDialog.
        assertTrue(settle { list.adapter?.itemCount == 1 })
        tap(list.rows().first().card())
        assertTrue(settle { sheet().binding.photo1img == photo })
        sheet().press(R.id.vehicleImage)
        // The vehicle image opens ImageFitDialog with the car photo as its only image.
        assertTrue(settle { act.shown<ImageFitDialog>()?.images == listOf(photo) })
        act.shown<ImageFitDialog>()!!.dismiss()
        // Its place: MapDialog's map moved to the spot, then confirmed.
        sheet().press(R.id.placeIv)
        assertTrue(settle { act.shown<MapDialog>() != null })
        val dialog = act.shown<MapDialog>()!!
        rebuilt(dialog)
        var map: GoogleMap? = null
        (dialog.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        assertTrue(settle { map?.cameraPosition?.zoom == 17f })
        // Moves the camera to 10.78, 106.7. Confirming takes the camera position as the report's
        // place, stored as "10.78" and "106.7".
        map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(10.78, 106.7)))
        tap(dialog.binding.confirmButton)
        sheet().run { binding.descInput.setText("Taken at the market"); press(R.id.btnSave) }
        // A report is listed when the view model holds exactly one theft with that content and the
        // adapter shows two items: the report plus the footer.
        val listed = { content: String -> act.settingsVM.theft.singleOrNull()?.content == content && list.adapter?.itemCount == 2 }
        assertTrue(settle { listed("Taken at the market") })
        val theft = mine().single()
        assertEquals(listOf(car.ucId, "10.78", "106.7", "Taken at the market"), listOf(theft.ucId, theft.lat, theft.lon, theft.content))

        // Its row opens it again: edited, then stopped (deleted).
        tap(list.rows().first().card())
        sheet().run { binding.descInput.setText("Seen near the bridge"); press(R.id.btnSave) }
        assertTrue(settle { listed("Seen near the bridge") })
        // `theft` is the state's own object, read under the lock. The edit changed the content and
        // kept the latitude 10.78.
        assertEquals(listOf("Seen near the bridge", "10.78"), synchronized(state) { listOf(theft.content, theft.lat) })
        tap(list.rows().first().card())
        sheet().press(R.id.btnStopTheft)
        // Stopping removes the report from state and leaves only the footer in the list.
        assertTrue(settle { mine().isEmpty() && list.adapter?.itemCount == 1 })
        act.back<FragTheftBinding>(R.id.theftFrag) { it.backButton }
    }

    // A user with two cars reports one stolen, then deletes that car: the report still lists on the theft screen.
    @Test
    fun aTheftReportOnACarDeletedSinceStillLists() {
        // Adds a second car for the user before launch, so deleting one car still leaves a
        // vehicle.
        val act = settingsTab("41200003") { state.addVehicle(user("41200003").userId, "CAR", "51A-41200013") }
        val frag = { act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments }
        val thefts = { frag().filterIsInstance<TheftFrag>().single().binding.list }
        act.open(R.id.layout_veh, R.string.title_frag_theft)
        // Two cars, but one item before any report: the footer.
        assertTrue(settle { act.destination() == R.id.theftFrag && thefts().adapter?.itemCount == 1 })
        tap(thefts().rows().first().card())
        assertTrue(settle { act.shown<TheftSheet>() != null })
        act.shown<TheftSheet>()!!.run { binding.descInput.setText("Taken at the market"); tap(reach(requireView().findViewById(R.id.btnSave))) }
        assertTrue(settle { thefts().adapter?.itemCount == 2 })
        // The report's ucId is the car it was made on.
        val stolen = synchronized(state) { state.thefts.values.single { it.userId == user("41200003").userId }.ucId }
        act.back<FragTheftBinding>(R.id.theftFrag) { it.backButton }
        val cars = frag().filterIsInstance<SettingsFrag>().single().binding.list
        // Opens that same car's edit sheet from the settings list.
        tap(reach(cars.rows().filterIsInstance<ItemVehicleNumBinding>().single { it.item?.ucId == stolen }.numberText))
        assertTrue(settle { act.shown<AddVehicleSheet>() != null })
        tap(reach(act.shown<AddVehicleSheet>()!!.binding.root.findViewById(R.id.close)))
        confirm(act.getString(R.string.msg_delete_vehicle))
        assertTrue(settle { synchronized(state) { stolen !in state.vehicles } })
        act.open(R.id.layout_veh, R.string.title_frag_theft)
        // The report row still shows after its car is gone: exactly one ItemTheftBinding row.
        assertTrue(settle { act.destination() == R.id.theftFrag && thefts().rows().filterIsInstance<ItemTheftBinding>().size == 1 })
    }
}
