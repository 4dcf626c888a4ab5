/*
 * Drives the signed-out login screen of MainAct under Robolectric: each test seeds users in the
 * shared backend `state` from AppTest, opens the screen with loginScreen, acts through its views,
 * then checks the navigation destination, the JUCHA_PREF preferences and what the backend
 * recorded. Small helpers carry the flow: login fills both fields and taps, shown finds a showing
 * dialog fragment of one type, messages reads alert texts, and signInAnswers answers the sign-in
 * activity a tap started. joinAccountStep walks the sign-up sheet through its phone and SMS-code
 * steps for two tests, and tapAfterPause waits out the sheet's one-second tap guard.
 */
package com.welmelix.sul.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.textfield.TextInputLayout
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.databinding.DialogWebviewBinding
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.dialog.AccountSendDialog
import com.welmelix.sul.ui.dialog.LangDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import com.welmelix.sul.ui.sheet.AccountForgotSheet
import com.welmelix.sul.ui.sheet.JoinSheet
import android.widget.AutoCompleteTextView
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

/** The jobs of the login screen the app reaches when signed out, against the backend stand-in. */
class LoginTest : AppTest() {

    /**
     * Runs before every test in this class, so each launch already finds location and notification
     * permissions granted.
     */
    @Before
    fun allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Null when the nav controller has no current destination, so comparisons against a
     * destination id then fail instead of throwing.
     */
    private fun MainAct.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * Opens the preference file by name; the tests read JUCHA_PREF_TOKEN and JUCHA_PREF_LOGIN_TYPE
     * from it, each with an empty default.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("JUCHA_PREF", Context.MODE_PRIVATE)
    /** The messages of the alert dialogs on screen, the latest last. */
    private fun messages(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
    /**
     * Only a fragment whose dialog is showing counts, so a dismissed instance still held by the
     * fragment manager yields null; with several showing, the first in manager order wins.
     */
    private inline fun <reified F : DialogFragment> MainAct.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.dialog?.isShowing == true }
    /**
     * requireDialog throws when the fragment has no dialog, so call this only on a fragment that
     * shown has just returned.
     */
    private fun <V : View> DialogFragment.find(id: Int): V = requireDialog().findViewById(id)

    /**
     * Waits for both the loginFrag destination and a shown login button, since the destination can
     * be reached before the button is on screen.
     */
    private fun loginScreen(): MainAct = launch().also { act ->
        assertTrue(settle { act.destination() == R.id.loginFrag && act.findViewById<View?>(R.id.loginBtn)?.isShown == true })
    }

    /**
     * Sets both fields' text directly rather than typing, then taps the login button; callers wait
     * on their own for the outcome.
     */
    private fun login(act: MainAct, id: String, pw: String) {
        act.view<TextView>(R.id.loginId).text = id
        act.view<TextView>(R.id.loginPassword).text = pw
        tap(act.view(R.id.loginBtn))
    }

    /** The words a user sees on the login screen: its controls' labels and its two fields' hints. */
    private fun loginWords(act: MainAct): List<String> = screen("login") +
        listOf(R.id.frag_login_accountLayout, R.id.frag_login_passwordLayout).map { act.view<TextInputLayout>(it).hint.toString() }

    @Test
    fun languageButtonShowsTheLoginScreenInVietnamese() {
        val act = loginScreen()
        assertTrue(loginWords(act).containsAll(listOf("Find account", "Language", "Google", "Facebook", "Zalo", "Log in", "Sign up", "ID", "Password")))
        tap(act.view(R.id.langBtn))
        val lang = act.shown<LangDialog>()!!
        tap(lang.find(R.id.labelTwo))
        tap(lang.find(R.id.ok))
        // The `!==` check makes the wait last until the activity has actually been rebuilt, not
        // merely until a login button is shown on the old one.
        assertTrue(settle { controller.get() !== act && (controller.get() as MainAct).findViewById<View?>(R.id.loginBtn)?.isShown == true })
        assertTrue(loginWords(controller.get() as MainAct).containsAll(
            listOf("Tìm tài khoản", "Ngôn ngữ", "Google", "Facebook", "Zalo", "Đăng nhập", "Đăng ký", "ID", "Mật khẩu")))
    }

    @Test
    fun idLoginEndsOnHomeWithTokenStored() {
        val user = state.addUser("rider0001", "Pass12!a")
        val act = loginScreen()
        // Leaving the ID field with an ID without a digit shows the ID rule under it.
        act.view<TextView>(R.id.loginId).run { requestFocus(); text = "abcdefgh" }
        act.view<View>(R.id.loginPassword).requestFocus()
        assertEquals(act.getString(R.string.err_input_id), act.view<TextInputLayout>(R.id.frag_login_accountLayout).error)
        login(act, "rider0001", "Pass12!a")
        assertTrue(settle { act.destination() == R.id.menu_map })
        // The stored token must be the key of a backend session that belongs to the user who
        // logged in.
        val token = prefs().getString("JUCHA_PREF_TOKEN", "")
        assertEquals(user.userId, state.sessions[token]?.userId)
        // FirebaseMessaging has no token without Play services: the failure path tells the user and the login goes on.
        assertTrue(messages().contains(act.getString(R.string.commu_title) + "\n" + act.getString(R.string.push_unstable)))
        assertNull(user.pushToken)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStays() {
        // Only the password is wrong; the ID matches a seeded user.
        state.addUser("rider0002", "Pass12!a")
        val act = loginScreen()
        login(act, "rider0002", "Wrong12!a")
        assertTrue(settle { messages().isNotEmpty() })
        // Exactly one dialog is showing, and it carries the server's own wording.
        assertEquals(listOf("The ID or password is incorrect."), messages())
        assertEquals(R.id.loginFrag, act.destination())
        assertEquals("", prefs().getString("JUCHA_PREF_TOKEN", ""))
    }

    @Test
    fun unknownZaloAccountOpensTheSignUpSheet() {
        // The code is issued for a Zalo account that matches no user, so the login cannot find an
        // account for it.
        ZaloSDK.Instance.oauthCode = state.issueZaloCode("zalo-77", "Lan")
        val act = loginScreen()
        tap(act.view(R.id.zaloBtn))
        assertTrue(settle { act.shown<JoinSheet>() != null })
        // The sheet opened in social mode, and no ZALO user was created before the sign-up is
        // finished.
        assertTrue(act.shown<JoinSheet>()!!.loginVm.isSns)
        assertTrue(state.users.values.none { it.loginType == "ZALO" })
    }

    /** The sign-in activity the tap started answers with [data], as Google's or Facebook's screen does once the user agrees. */
    private fun MainAct.signInAnswers(data: (Intent) -> Intent) {
        // Takes the latest activity started for a result, then delivers RESULT_OK with an intent
        // built from that request, so the lambda can read the request's own extras.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, data(request.intent))
    }

    @Test
    fun joinedGoogleAccountLogsIn() {
        // A Google user has no password, and its login ID is the same string the ID token below
        // carries.
        val user = state.addUser("google-51000001", null, loginType = "GOOGLE")
        val act = loginScreen()
        tap(act.view(R.id.googleBtn))
        // Google's account as its sign-in screen hands it back, read from its JSON form (zab, the library's parser);
        // its ID token names the Firebase user.
        val account = GoogleSignInAccount.zab("""{"tokenId":"google-51000001","expirationTime":"0","grantedScopes":[],"obfuscatedIdentifier":"g"}""")
        // The account travels under the googleSignInAccount extra, where the sign-in result is
        // read from.
        act.signInAnswers { Intent().putExtra("googleSignInAccount", account) }
        assertTrue(settle { act.destination() == R.id.menu_map })
        assertEquals("GOOGLE", prefs().getString("JUCHA_PREF_LOGIN_TYPE", ""))
        assertEquals(user.userId, state.sessions[prefs().getString("JUCHA_PREF_TOKEN", "")]?.userId)
    }

    @Test
    fun joinedFacebookAccountLogsIn() {
        val user = state.addUser("facebook-51000002", null, loginType = "FACEBOOK")
        val act = loginScreen()
        tap(act.view(R.id.facebookBtn))
        act.signInAnswers { started ->
            val request = started.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
            // The token reuses the request's application id and permissions, so the login library
            // accepts it as the answer to its own request.
            val token = AccessToken("facebook-51000002", request.applicationId, "fb-user", request.permissions, null, null, null, null, null, null)
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        }
        assertTrue(settle { act.destination() == R.id.menu_map })
        assertEquals("FACEBOOK", prefs().getString("JUCHA_PREF_LOGIN_TYPE", ""))
        assertEquals(user.userId, state.sessions[prefs().getString("JUCHA_PREF_TOKEN", "")]?.userId)
    }

    /** Picks a dropdown entry as a tap on its popup row does. */
    private fun AutoCompleteTextView.pick(position: Int) {
        // The looper is idled after showDropDown so the popup lays out its rows before one of them
        // is clicked.
        showDropDown()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The popup sits in a private field, read by reflection, since the text view offers no
        // public item click; performItemClick fires the item listener as a tapped row would.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(this)
        (popup as android.widget.ListPopupWindow).performItemClick(position)
    }

    /** A tap, on screen, after the user's pause: the sheet's buttons drop taps within a second of the last one. */
    private fun View.tapAfterPause() {
        // Advances the main looper clock by one second, so the tap falls outside the sheet's guard
        // window after the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(this)
    }

    /** The sign-up sheet at its account step, past the phone number (given without its leading 0) and its SMS code
     *  (after a [wrongCodeFirst], whose boxes turn red and stay readable). */
    private fun joinAccountStep(act: MainAct, phone: String, wrongCodeFirst: Boolean = false): JoinSheet {
        tap(act.view(R.id.joinBtn))
        assertTrue(settle { act.shown<JoinSheet>() != null })
        val b = act.shown<JoinSheet>()!!.binding
        // The field takes the number without its leading zero: for 0912000010 it receives
        // 912000010.
        b.step1.inputField.setText(phone.drop(1))
        b.progressButton.tapAfterPause()
        // Waits for the code step and for the backend to hold an SMS code under the full number,
        // leading zero included.
        assertTrue(settle { b.step2.root.isShown && state.smsCode(phone) != null })
        val boxes = listOf(b.step2.joinCode1, b.step2.joinCode2, b.step2.joinCode3, b.step2.joinCode4, b.step2.joinCode5, b.step2.joinCode6)
        if (wrongCodeFirst) {
            // Every digit is swapped for one that differs, 0 for 1 and anything else for 0, so a
            // code 305 becomes 010 and no box can match by chance.
            state.smsCode(phone)!!.forEachIndexed { i, c -> boxes[i].setText(if (c == '0') "1" else "0") }
            b.progressButton.tapAfterPause()
            assertTrue(settle { boxes.all { it.currentTextColor == act.getColor(R.color.colorRed) } })
            boxes.forEach { assertReadable(it) }
            // The error alert's positive button closes it before the boxes are cleared.
            tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
            // A finger on the first box clears all six for the code to be typed again.
            touch(boxes[0])
            assertTrue(settle { boxes.all { it.text.isEmpty() } })
        }
        // The real code goes in one character per box, in order.
        state.smsCode(phone)!!.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        b.progressButton.tapAfterPause()
        assertTrue(settle { b.step3.root.isShown })
        return act.shown<JoinSheet>()!!
    }

    @Test
    fun signUpCreatesTheUserAndItsVehicle() {
        // This user's phone number is entered later as the referrer.
        state.addUser("friend0001", "Pass12!a", phone = "0912000009")
        val act = loginScreen()
        val b = joinAccountStep(act, "0912000010", wrongCodeFirst = true).binding
        // The user scrolls the sheet down to its sign-up button; an ID without a digit is refused under its field.
        (b.root as NestedScrollView).scrollTo(0, b.root.height)
        b.step3.thirdInput.setText("newrider")
        b.progressButton.tapAfterPause()
        // An ID of letters only is refused, and the rule's message shows on screen.
        assertTrue(screen("signup-id").contains(act.getString(R.string.message_join_id_error)))
        // The ID typed with capitals is kept in small letters.
        b.step3.thirdInput.setText("NewRider01")
        assertEquals("newrider01", b.step3.thirdInput.text.toString())
        b.step3.fourthInput.setText("pass12!a")
        b.step3.fifthInput.setText("pass12!a")
        b.step3.secondInput.setText("lan@example.com")
        b.step3.referrerInput.setText("0912000009")
        (b.root as NestedScrollView).scrollTo(0, b.root.height)
        b.progressButton.tapAfterPause()
        // The account is created when step 4 opens, before any vehicle is chosen, so the user can
        // be looked up already.
        assertTrue(settle { b.step4.root.isShown && b.step4.secondDropdown.adapter?.count == 3 })
        val user = state.users.values.single { it.loginId == "newrider01" }
        assertEquals("0912000010", user.phone)
        // The third dropdown fills only after the second has a choice, hence the wait for its
        // three entries.
        b.step4.secondDropdown.pick(1)
        assertTrue(settle { b.step4.thirdDropdown.adapter?.count == 3 })
        b.step4.thirdDropdown.pick(2)
        b.step4.inputField.setText("59X123456")
        b.progressButton.tapAfterPause()
        assertTrue(settle { act.destination() == R.id.menu_map })
        val vehicle = state.vehicles.values.single { it.userId == user.userId }
        // The vehicle stores the type, number, brand, model and model code that follow from the
        // two picks and the typed plate.
        assertEquals(listOf("MOTORCYCLE", "59X123456", "Honda", "Air Blade", "M5"),
            listOf(vehicle.vehicleType, vehicle.vehicleNum, vehicle.vehicleBrand, vehicle.vehicleModel, vehicle.vehicleModelCodeId))
        assertEquals(user.userId, state.sessions[prefs().getString("JUCHA_PREF_TOKEN", "")]?.userId)
    }

    /**
     * Finds the data binding of the showing WebViewDialog's view; it throws when no such dialog is
     * showing.
     */
    private fun MainAct.webPage() =
        DataBindingUtil.findBinding<DialogWebviewBinding>(shown<WebViewDialog>()!!.requireView())!!.webView

    @Test
    fun signUpTermsShowTheRulesPageAndTheAllBoxAgreesToBoth() {
        val act = loginScreen()
        val sheet = joinAccountStep(act, "0951000001")
        val step3 = sheet.binding.step3
        // Recomputed on each call, and null when the message text is not Spanned, so the wait
        // below polls until both links exist.
        val links = { (step3.messageText.text as? Spanned)?.getSpans(0, step3.messageText.length(), ClickableSpan::class.java) }
        assertTrue(settle { links()?.size == 2 })
        // The first link opens the rules page in a web view dialog.
        links()!!.first().onClick(step3.messageText)
        assertTrue(settle { act.shown<WebViewDialog>() != null })
        assertEquals("https://www.company.example/rules/guest/other.html", shadowOf(act.webPage()).lastLoadedUrl)
        tap(act.shown<WebViewDialog>()!!.find(R.id.webview_close_button))
        assertTrue(settle { act.shown<WebViewDialog>() == null })
        // The all box opens the same page and sets both terms flags, which also checks the other
        // two boxes.
        step3.firstCheckBox.tapAfterPause()
        assertTrue(settle { act.shown<WebViewDialog>() != null })
        assertEquals("https://www.company.example/rules/guest/other.html", shadowOf(act.webPage()).lastLoadedUrl)
        assertTrue(sheet.loginVm.isTermsService && sheet.loginVm.isTermsPrivacy)
        assertTrue(settle { step3.thirdCheckBox.isChecked && step3.secondCheckBox.isChecked })
    }

    @Test
    fun foundIdIsShownAndSentByTheBackend() {
        state.addUser("rider0003", "Pass12!a", phone = "0912000003")
        val act = loginScreen()
        tap(act.view(R.id.findAccountBtn))
        assertTrue(settle { act.shown<AccountForgotSheet>() != null })
        val sheet = act.shown<AccountForgotSheet>()!!
        // Switches the sheet to the ID search, whose input field takes a phone number.
        tap(sheet.find(R.id.btnForgotId))
        val phone = sheet.find<TextView>(R.id.sheet_account_forgot_emailInput)
        assertEquals(act.getString(R.string.phone_number_hint), phone.hint.toString())
        phone.text = "0912000003"
        tap(sheet.find(R.id.btnSendEmail))
        assertTrue(settle { act.shown<AccountSendDialog>() != null })
        val dialog = act.shown<AccountSendDialog>()!!
        // The dialog's title is the ID found for the phone number.
        assertEquals("rider0003", dialog.find<TextView>(R.id.dialog_account_send_titleText).text.toString())
        tap(dialog.find(R.id.btn_right))
        // The right button makes the backend send the ID to that phone, recorded as a phone-and-ID
        // pair.
        assertTrue(settle { ("0912000003" to "rider0003") in state.outbox })
    }

    // The user turns the phone while the found ID is shown: the app rebuilds the dialog instead of crashing.
    @Test
    fun theFoundIdDialogOutlivesTurningThePhone() {
        state.addUser("rider0006", "Pass12!a", phone = "0912000006")
        val act = loginScreen()
        tap(act.view(R.id.findAccountBtn))
        assertTrue(settle { act.shown<AccountForgotSheet>() != null })
        val sheet = act.shown<AccountForgotSheet>()!!
        tap(sheet.find(R.id.btnForgotId))
        sheet.find<TextView>(R.id.sheet_account_forgot_emailInput).text = "0912000006"
        tap(sheet.find(R.id.btnSendEmail))
        assertTrue(settle { act.shown<AccountSendDialog>() != null })
        // Turning the phone must rebuild the dialog, which outlivesTurning checks.
        assertTrue(outlivesTurning(AccountSendDialog::class.java))
    }

    @Test
    fun forgottenPasswordIsMailedByTheBackend() {
        val user = state.addUser("rider0005", "Pass12!a", email = "rider5@example.com")
        val act = loginScreen()
        tap(act.view(R.id.findAccountBtn))
        assertTrue(settle { act.shown<AccountForgotSheet>() != null })
        val sheet = act.shown<AccountForgotSheet>()!!
        tap(sheet.find(R.id.btnForgotPw))
        // The login ID's field is labelled ID, the email's field Email.
        assertEquals(act.getString(R.string.hint_id), (sheet.find<View>(R.id.sheet_account_forgot_passwordInput).parent.parent as TextInputLayout).hint.toString())
        // The ID is typed into the field whose id names a password, and the email into the field
        // whose id names a code.
        val email = sheet.find<TextView>(R.id.sheet_account_forgot_codeInput)
        assertEquals(act.getString(R.string.email_hint), email.hint.toString())
        sheet.find<TextView>(R.id.sheet_account_forgot_passwordInput).text = "rider0005"
        email.text = "rider5@example.com"
        tap(sheet.find(R.id.btnSendConfirm))
        assertTrue(settle { messages().contains(act.getString(R.string.find_complete)) })
        // The backend sent the stored password to the user's email address.
        assertTrue(("rider5@example.com" to user.loginPw) in state.outbox)
    }

    @Test
    fun anExpiredSessionClearsTheStoredLoginAndShowsTheLoginScreen() {
        state.addUser("rider0004", "Pass12!a")
        val act = loginScreen()
        login(act, "rider0004", "Pass12!a")
        assertTrue(settle { act.destination() == R.id.menu_map })
        // The access token expires at the backend: the map's reload is answered isTokenExpired, which ends the session once.
        state.expireToken(prefs().getString("JUCHA_PREF_TOKEN", "")!!)
        tap(act.view(R.id.btnRefresh))
        // Waits until the stored token is empty, which is how the test sees that the session has
        // ended.
        assertTrue(settle { prefs().getString("JUCHA_PREF_TOKEN", "") == "" })
        // Extra time for the restart the session's end starts.
        settle(1000)
        // Pops every started activity until none remain; single asserts that exactly one MainAct
        // restart was started.
        val restart = generateSequence { shadowOf(act).nextStartedActivity }.filter { it.component?.className == MainAct::class.java.name }.single()
        // Builds a fresh MainAct from the restart intent, which must open on the login screen.
        val again = Robolectric.buildActivity(MainAct::class.java, restart).setup().get()
        assertTrue(settle { again.destination() == R.id.loginFrag })
    }
}
