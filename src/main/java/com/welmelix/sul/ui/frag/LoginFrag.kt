/*
 * Runs the login screen, where a user signs in with an account and password or through Zalo,
 * Facebook or Google, and can open the join, account-recovery and language dialogs. The layout's
 * buttons call onClick, and the two inputs report focus changes to onFocusChange, which checks
 * their format when the user leaves them. Each social button turns loading on and starts its SDK
 * flow. Facebook and Zalo results come back through onActivityResult, and Google results come back
 * through signInLauncher. checkUser and login then move the user on to sign-up or to coLogin, and
 * getData loads the data, refreshes the home-screen widgets and turns loading off.
 */
package com.welmelix.sul.ui.frag

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showKeyboard
import com.welmelix.sul.binding.showMessage
import com.welmelix.sul.databinding.FragLoginBinding
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.ui.dialog.LangDialog
import com.welmelix.sul.ui.sheet.AccountForgotSheet
import com.welmelix.sul.ui.sheet.JoinSheet
import com.welmelix.sul.ui.widget.AppWidget
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import timber.log.Timber

class LoginFrag : BaseBindingFrag<FragLoginBinding>(R.layout.frag_login),
    View.OnFocusChangeListener{

    /**
     * A new instance is created on every Facebook button press, and onActivityResult passes every
     * result to the latest one.
     */
    lateinit var callbackManager : CallbackManagerImpl
    /**
     * Built in onViewCreated, so it exists before googleBtn can be pressed.
     */
    lateinit var googleSignInClient : GoogleSignInClient
    lateinit var firebaseAuth: FirebaseAuth

    var userJoinPost : UserJoinPOST? = null

    /**
     * getData sets this to true before its two loads and requests an ad only if it is still true
     * after both have run.
     */
    var firstLoad = true

    var pushKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(infater: LayoutInflater, container: ViewGroup?, savedInstanceState : Bundle?): View{
        super.onCreateView(infater,container,savedInstanceState)
        binding.apply {
            lifecycleOwner = this@LoginFrag
            frag = this@LoginFrag
            setVmSplash(this@LoginFrag.vmSplash)
            // Filter 0 goes on the account field and filter 1 on the password field, and both
            // fields report focus changes to this fragment.
            loginId.also { it.filters = arrayOf<InputFilter>(InputFormatFilter(0)); it.onFocusChangeListener = this@LoginFrag }
            loginPassword.also { it.filters = arrayOf<InputFilter>(InputFormatFilter(1)); it.onFocusChangeListener = this@LoginFrag }

            // Because the listener is tied to viewLifecycleOwner, it is dropped with the view and
            // cannot touch a destroyed binding.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    // Leaving the inputs when the keyboard closes triggers their validation
                    if (!isOpen) {
                        binding.loginId.clearFocus()
                        binding.loginPassword.clearFocus()
                    }
                }
            })
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAuth = FirebaseAuth.getInstance()
        // requestIdToken makes the returned account carry an ID token issued for this web client
        // ID, and requestEmail adds the email address.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail().build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        // A logged-in user without loaded data gets a full data load. Otherwise the result code is
        // handed to vmSplash.
        // A failed push registration is told and, as on the splash, does not stop the login.
        vmMain.pushFailEvent.observe(viewLifecycleOwner) {
            // Only the non-null parts of the pair are shown, one per line, so (null, "timeout")
            // shows just "timeout". getData runs in either case.
            showMessage(this, listOfNotNull(it?.first, it?.second).joinToString("\n"))
            lifecycleScope.launch { getData() }
        }

        // A finished join logs in with its data; its photos, or none, then finish the sign-up.
        vmLogin.loginEvent.observe(viewLifecycleOwner, LoginFragObserver { JoinResultHandler(this)(it as UserJoinPOST) })

        vmLogin.joinEvent.observe(viewLifecycleOwner, LoginFragObserver { data ->
            Timber.d("joinEvent" + data )
            // The cast is to a nullable type, so a null join result still reaches the handler.
            PhotoResultHandler(this)(data as UserPhotoPUT?)
        })
    }

    /**
     * Google results do not pass through here because they go to signInLauncher. The Facebook
     * manager sees every result, and only request code 64725 is passed to the Zalo SDK.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?){
        callbackManager.onActivityResult(requestCode, resultCode, data) // Facebook
        super.onActivityResult(requestCode,resultCode,data)
        Timber.d("requestCode : $requestCode")
        if(requestCode == 64725){
            ZaloSDK.Instance.onActivityResult(requireActivity(), requestCode, resultCode, data); // zalo
        }
    }

    fun onClick(v : View) {
        when(v.id){
            R.id.zaloBtn -> {
                vmMain.setLoading(true)
                val sha256 = MessageDigest.getInstance("SHA-256")

                // The verifier and challenge follow the PKCE scheme. The verifier is generated
                // only when none is stored, so every later attempt reuses it.
                if(prefRepo.codeVerifier.isEmpty()) { // 한번 만들어지면 유지되어야함. 이후 저장함.
                    val secureRandom = SecureRandom()
                    // 64 random bytes encoded as base64url without padding give an 86-character
                    // verifier.
                    val bytes = ByteArray(64)
                    secureRandom.nextBytes(bytes)
                    val codeVerifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    prefRepo.putCodeVerifier(codeVerifier)
                }

                // The challenge is base64url(SHA-256(ASCII verifier)). The 32-byte digest becomes
                // 43 characters, and it is recomputed and stored on each press.
                val bytes = prefRepo.codeVerifier.toByteArray( charset = Charsets.US_ASCII)
                sha256.update(bytes, 0, bytes.size)
                val digest = sha256.digest()
                val codeChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                prefRepo.putCodeChallenge(codeChallenge)

                ZaloSDK.Instance.authenticateZaloWithAuthenType(requireActivity(), LoginVia.APP_OR_WEB,prefRepo.codeChallenge , zaloCallback(this@LoginFrag));
            }

            R.id.facebookBtn -> {
                vmMain.setLoading(true)
                val fbLoginManager = LoginManager.getInstance()
                val permissions = listOf("public_profile")
                // The login starts before the callback is registered on the same manager, and both
                // happen within this click handler.
                callbackManager = CallbackManagerImpl()
                fbLoginManager.logInWithReadPermissions(requireActivity(), callbackManager, permissions)
                fbLoginManager.registerCallback(callbackManager, loginCallback(this))
            }
            R.id.googleBtn -> {
                vmMain.setLoading(true)
                val signInIntent = googleSignInClient.signInIntent
                // The result arrives at GoogleSignInCallback through signInLauncher.
                signInLauncher.launch(signInIntent)
            }
            R.id.findAccountBtn -> {
                val findAccountSheet = AccountForgotSheet()

                // If any bottom sheet is already in the activity's fragment manager, no second
                // sheet opens, so repeated taps do not stack them.
                val isFragmentActive = requireActivity().supportFragmentManager.fragments.any { it is BottomSheetDialogFragment }
                if (isFragmentActive) {
                    return
                }
                findAccountSheet.show(requireActivity().supportFragmentManager, findAccountSheet.tag)
            }
            R.id.loginBtn -> {
                val id = binding.loginId.text.toString()
                val pw = binding.loginPassword.text.toString()
                when {
                    // Only emptiness is checked here. Values that failed the focus-time format
                    // check are still sent to login, with type "ID".
                    id.isEmpty() && pw.isEmpty() -> {
                        showMessage(this,getString(R.string.dl_input_empty))
                    }
                    id.isEmpty() -> {
                        showMessage(this,getString(R.string.dl_input_account))
                    }
                    pw.isEmpty() -> {
                        showMessage(this,getString(R.string.dl_input_password))
                    }
                    else -> {
                        login("ID",id, pw)
                    }
                }
            }
            R.id.joinBtn -> {
                val joinSheet = JoinSheet()

                val isFragmentActive = requireActivity().supportFragmentManager.fragments.any { it is BottomSheetDialogFragment }
                if (isFragmentActive) {
                    return
                }

                // Marks this sign-up as a plain account sign-up. checkUser sets the flag to true
                // before opening the same sheet for a social account.
                vmLogin.isSns = false
                joinSheet.show(requireActivity().supportFragmentManager, joinSheet.tag)
            }
            R.id.langBtn -> {
                val langDialog = LangDialog()
                langDialog.show(requireActivity().supportFragmentManager, langDialog.tag)
            }
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GoogleSignInCallback(this)
    )


    /**
     * The error is set only when focus is lost with text that does not match, and it is cleared
     * whenever the field gains focus again.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(v.id){
            R.id.loginId ->{
                if (!hasFocus) {
                    val id = binding.loginId.text.toString()
                    // The account needs at least 8 characters with a digit, a lowercase letter and
                    // no whitespace. For example, "abc12345" passes and "abcdefgh" fails.
                    val idPattern = Regex("^(?=.*[0-9])(?=.*[a-z])(?=\\S+\$).{8,}\$")
                    if (idPattern.find(id) == null)
                        binding.accountLayout.error = getString(R.string.err_input_id)
                } else {
                    showKeyboard(requireActivity(), binding.loginId)
                    binding.accountLayout.error = null
                }
            }
            R.id.loginPassword ->{
                if (!hasFocus){
                    val password = binding.loginPassword.text.toString()
                    // The password needs at least 6 characters with a digit, a lowercase letter,
                    // an uppercase letter and one of !@#$%^&*, and no whitespace. For example,
                    // "Ab1!xy" passes and "ab1!xy" fails.
                    val passwordPattern = Regex(pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\$%^&*])(?=\\S+\$).{6,}\$")
                    if (passwordPattern.find(password) == null) {
                        binding.passwordLayout.error = getString(R.string.err_input_password)
                        // The end icon turns white while the error shows and back to black on
                        // focus. A valid blur leaves the tint unchanged.
                        binding.passwordLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(),
                            R.color.white
                        ))
                    }
                }else{
                    showKeyboard(requireActivity(), binding.loginPassword)
                    binding.passwordLayout.error = null
                    binding.passwordLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(),R.color.black))
                }
            }
        }
    }

    /**
     * The two loads run one after the other on the main thread. Then every AppWidget instance is
     * sent ACTION_APPWIDGET_UPDATE with its ids so that home-screen widgets refresh.
     */
    suspend fun getData(){
        firstLoad = true
        withContext(Dispatchers.Main) { loadFirstData(this@LoginFrag) }
        withContext(Dispatchers.Main) { loadSecondData(this@LoginFrag) }
        val intent = Intent(requireContext(), AppWidget::class.java).also { intent ->
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val id = AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(ComponentName(requireContext(), AppWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, id)
        }
        requireContext().sendBroadcast(intent)
        vmMain.setLoading(false)
        if(firstLoad) loadGoogleAd(adCallback(this@LoginFrag))
    }

    /**
     * Asks vmSplash whether this external account exists. The error lambda and each collected
     * result both turn loading off.
     */
    fun checkUser(coType : String, coIDX : String){
        Timber.d("coCheck : $coType, $coIDX")
        vmMain.setLoading(true)
        lifecycleScope.launch { // LifecycleCoroutineScope
            vmSplash.userCheck(coType, coIDX) { vmMain.setLoading(false) }.collect { result ->
                vmMain.setLoading(false)
                if(result.result) {
                    // A successful check goes on only for the three social types. Any other type
                    // stops here with loading off.
                    if(coType == "ZALO" || coType == "FACEBOOK" || coType == "GOOGLE") {
                        // Any isJoin other than "1" opens social sign-up. "1" logs in with the
                        // type, ID and password stored in prefRepo.
                        if(result.isJoin != "1") {
                            vmLogin.isSns = true
                            val joinSheet = JoinSheet()
                            joinSheet.show(requireActivity().supportFragmentManager, joinSheet.tag)
                        }
                        else {
                            login(prefRepo.loginType, prefRepo.loginId, prefRepo.loginPw)
                        }
                    }
                } else {
                    vmMain.setLoading(false)
                    // handleApiResult receives two actions: one raises the API-error flag and the
                    // other shows result.error.
                    handleApiResult(result,{vmMain.apiErrorEvent.value = true},{showMessage(this@LoginFrag,result.error)})
                }
            }
        }
    }


    /**
     * Loading turns on before coLogin starts, and coLogin runs in lifecycleScope, which is
     * cancelled when the fragment is destroyed.
     */
    fun login(coType : String, coIDX : String, coPW : String){
        vmMain.setLoading(true)
        lifecycleScope.launch {
            coLogin(coType, coIDX, coPW)
        }
    }

    companion object{
        const val ZERO = 0
    }
}
