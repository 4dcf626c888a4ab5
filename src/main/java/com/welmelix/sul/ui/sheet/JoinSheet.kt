/*
 * Runs a four-step sign-up flow inside a bottom-sheet dialog. Step 1 takes a phone number and
 * requests an SMS. Step 2 collects a six-box verification code. Step 3 validates account fields
 * before a user check. Step 4 offers vehicle type, brand and model drop-downs and a final login.
 * `showStep` makes exactly one step layout visible, and both `onClick` and `handleBack` branch on
 * whichever step is visible, so the visible step is the flow's only position state. Network work
 * runs as suspend calls (`smsReq`, `collectSmsCheck`, `userCheck`, `vehicleBrand`, `vehicleModel`,
 * `joinSheetCoLogin`, `joinSheetCoJoin`) launched in `lifecycleScope`; each is preceded by
 * `showProgress` and answered through `vmMain` events that dismiss the progress dialog. Fields
 * such as `joinCode`, `joinPost` and the vehicle lists carry data between steps.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doAfterTextChanged
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.SheetJoinBinding
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.dto.SmsCheckPUT
import com.welmelix.sul.repo.dto.UserJoinPOST
import com.welmelix.sul.ui.dialog.PDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import com.welmelix.sul.ui.frag.InputFormatFilter
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.EditTextAutoSizeUtility
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * One instance serves as the focus listener for every validated input in steps 2 to 4, and
 * `onFocusChange` tells them apart by view id.
 */
class JoinSheet : BaseBindingBottomSheetDialogFrag<SheetJoinBinding>(R.layout.sheet_join),
    View.OnFocusChangeListener {

    /**
     * Position of the model drop-down's text in `vehicleModels`, recomputed on every text change;
     * it is -1 when the text matches no code name, for example right after `loadVehicleModels`
     * empties the list.
     */
    var modelIndex: Int = -1
    /**
     * Same as `modelIndex` but for the brand drop-down and `vehicleBrands`.
     */
    var brandIndex: Int = -1
    /**
     * Replaced by an empty list at the start of each `loadVehicleBrands`, so a stale brand list
     * never outlives a type change.
     */
    var vehicleBrands = ArrayList<Code>()
    var vehicleModels = ArrayList<Code>()
    /**
     * Cancelled in both `handleBack` and `onDestroyView`, so it cannot keep firing after the user
     * leaves the code step or the view is gone.
     */
    var timer: Timer? = null
    /**
     * Set only by `updateJoinCodeState` once all six boxes are non-empty, and sent in the step-2
     * `SmsCheckPUT`; clearing a box afterwards leaves the last full code here.
     */
    var joinCode = ""
    /**
     * Starts as "MOTORCYCLE" in `onCreateView`; `loadVehicleModels` dereferences it with `!!`, so
     * it must stay non-null whenever models are loaded.
     */
    var vehicleType: String? = null
    var vehicleBrandNames = ArrayList<String>()
    /**
     * The registration result that is handed to `loginVm.loginEvent` on join, on back from step 4
     * and on finish; the last next click does nothing while it is null.
     */
    var joinPost: UserJoinPOST? = null
    var userName: String? = null
    /**
     * Created lazily by `showProgress` and then reused, so the sheet holds at most one progress
     * dialog.
     */
    var progressDialog: PDialog? = null
    /**
     * When true and the login was through a social provider, `onDestroyView` signs that provider
     * out.
     */
    var shouldSignOut = true
    // The brand and model lists read the settings view model's model names and selections.
    val vm get() = settingsVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog's key events go to `DialogKeyListener`, which receives this sheet.
        val keyListener = DialogKeyListener(this, 10)
        dialog.setOnKeyListener(keyListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base call must run first because `binding` is used right after; its returned view is
        // ignored in favour of `binding.root`.
        super.onCreateView(inflater, container, savedInstanceState)

        // Setting the lifecycle owner lets LiveData expressions in the layouts update while the
        // sheet is alive.
        binding.lifecycleOwner = this
        binding.sheet = this
        binding.vmMain = vmMain
        binding.vmLogin = loginVm
        binding.vmSettings = settingsVm

        // Empties the settings model list so the step-4 model drop-down never shows models from an
        // earlier session.
        settingsVm.setModelList(ArrayList())

        // The step layouts are included bindings with their own variables, so the sheet and view
        // models must be set on each one separately; only step 4 also gets the settings view
        // model.
        binding.step1.sheet = this
        binding.step2.sheet = this
        binding.step3.sheet = this
        binding.step4.sheet = this

        binding.step1.vmMain = vmMain
        binding.step1.vmLogin = loginVm
        binding.step2.vmMain = vmMain
        binding.step2.vmLogin = loginVm
        binding.step3.vmMain = vmMain
        binding.step3.vmLogin = loginVm
        binding.step4.vmMain = vmMain
        binding.step4.vmLogin = loginVm

        binding.step4.vmSettings = settingsVm

        // Next stays disabled until step 1 has text; the listener on `step1.inputField` below
        // turns it on.
        binding.progressButton.isEnabled = false

        val signUpText = binding.step3.messageText
        val signUpMessage = getString(R.string.message_signup)
        setHtmlText(signUpText, signUpMessage)

        val joinAlerText = binding.step2.joinAlert
        val joinAlertMessage = getString(R.string.message_join_alert)
        setHtmlText(joinAlerText, joinAlertMessage)

        val textInputEditText = binding.step4.inputField
        EditTextAutoSizeUtility.setupAutoResize(requireContext(), textInputEditText)

        // Default type used before the user picks from the type drop-down; setting the drop-down
        // text below does not call its item-click listener.
        vehicleType = "MOTORCYCLE"

        val stringArray = resources.getStringArray(R.array.join_vehicle_type)
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_simple_text_view,
            stringArray
        )
        val dropDown = binding.step4.firstDropdown
        dropDown.setAdapter(adapter)

        dropDown.setOnItemClickListener(VehicleTypeClickListener(this, 4))

        // Passing false skips filtering, so opening the drop-down still lists every type instead
        // of only entries that match the preset text.
        dropDown.setText(stringArray[0], false)

        binding.step3.thirdInput.setOnFocusChangeListener(this)
        binding.step3.fourthInput.setOnFocusChangeListener(this)
        binding.step3.fifthInput.setOnFocusChangeListener(this)
        binding.step3.secondInput.setOnFocusChangeListener(this)
        binding.step4.inputField.setOnFocusChangeListener(this)
        binding.step2.joinCode1.setOnFocusChangeListener(this)
        binding.step2.joinCode2.setOnFocusChangeListener(this)
        binding.step2.joinCode3.setOnFocusChangeListener(this)
        binding.step2.joinCode4.setOnFocusChangeListener(this)
        binding.step2.joinCode5.setOnFocusChangeListener(this)
        binding.step2.joinCode6.setOnFocusChangeListener(this)

        // Live format check on the password field: an empty field clears the error, so an
        // untouched field shows none, while any non-empty text failing `DUtils.isValidPassword`
        // shows the message.
        binding.step3.fourthInput.addTextChangedListener {
            val checkText = binding.step3.fourthInput.text.toString()
            if (checkText.length != 0 && !DUtils.isValidPassword(checkText)) {
                binding.step3.fourthInputLayout.error = getString(R.string.message_join_password_error)
            } else {
                binding.step3.fourthInputLayout.error = null
            }
        }

        // The confirm field gets the same live format check; whether it matches the password is
        // checked only on focus change and on next.
        binding.step3.fifthInput.addTextChangedListener {
            val checkText = binding.step3.fifthInput.text.toString()
            if (checkText.length != 0 && !DUtils.isValidPassword(checkText)) {
                binding.step3.fifthInputLayout.error = getString(R.string.message_join_password_error)
            } else {
                binding.step3.fifthInputLayout.error = null
            }
        }

        // Enabling and background follow the same condition: one typed character such as "5"
        // enables the button, and deleting it disables it again.
        binding.step1.inputField.addTextChangedListener {
            binding.progressButton.isEnabled = binding.step1.inputField.text.toString().length != 0
            binding.progressButton.setBg(
                if (binding.step1.inputField.text.toString().length != 0) {
                    R.drawable.item_rounded_select_box
                } else {
                    R.drawable.item_rounded_unselect_box
                }
            )
        }

        // Any change in a box, including a deletion, moves focus to the next box, and the whole
        // button state is recomputed from all six boxes.
        binding.step2.joinCode1.addTextChangedListener {
            binding.step2.joinCode2.requestFocus()
            updateJoinCodeState(this)
        }

        binding.step2.joinCode2.addTextChangedListener {
            binding.step2.joinCode3.requestFocus()
            updateJoinCodeState(this)
        }

        binding.step2.joinCode3.addTextChangedListener {
            binding.step2.joinCode4.requestFocus()
            updateJoinCodeState(this)
        }

        binding.step2.joinCode4.addTextChangedListener {
            binding.step2.joinCode5.requestFocus()
            updateJoinCodeState(this)
        }

        binding.step2.joinCode5.addTextChangedListener {
            binding.step2.joinCode6.requestFocus()
            updateJoinCodeState(this)
        }

        // The last box has no successor, so it keeps focus.
        binding.step2.joinCode6.addTextChangedListener {
            binding.step2.joinCode6.requestFocus()
            updateJoinCodeState(this)
        }

        // Boxes 2 to 6 get key listeners with indexes 0 to 4, one below the box's position; box 1
        // has none.
        binding.step2.joinCode2.setOnKeyListener(JoinSheetKeyListener(binding, 0))

        binding.step2.joinCode3.setOnKeyListener(JoinSheetKeyListener(binding, 1))

        binding.step2.joinCode4.setOnKeyListener(JoinSheetKeyListener(binding, 2))

        binding.step2.joinCode5.setOnKeyListener(JoinSheetKeyListener(binding, 3))

        binding.step2.joinCode6.setOnKeyListener(JoinSheetKeyListener(binding, 4))

        // Each field gets a custom format filter plus a length cap: 25 characters for the login
        // id, 20 for each password field and 50 for the e-mail.
        binding.step3.thirdInput.filters = arrayOf(
            InputFormatFilter(9),
            InputFilter.LengthFilter(25)
        )
        binding.step3.fourthInput.filters = arrayOf(
            InputFormatFilter(10),
            InputFilter.LengthFilter(20)
        )
        binding.step3.fifthInput.filters = arrayOf(
            InputFormatFilter(11),
            InputFilter.LengthFilter(20)
        )

        binding.step3.secondInput.filters = arrayOf(
            InputFormatFilter(12),
            InputFilter.LengthFilter(50)
        )

        // The brand and model drop-downs share one touch-listener class, told apart by the number
        // passed.
        binding.step4.secondDropdown.setOnTouchListener(DropDownTouchListener(3))
        binding.step4.thirdDropdown.setOnTouchListener(DropDownTouchListener(4))
        // Matches the shown text against brand code names, so choosing the second brand gives 1
        // and text not in the list gives -1.
        binding.step4.secondDropdown.doAfterTextChanged {
            brandIndex = vehicleBrands.indexOfFirst { b -> b.codeName == it.toString() }
        }
        binding.step4.thirdDropdown.doAfterTextChanged {
            modelIndex = vehicleModels.indexOfFirst { m -> m.codeName == it.toString() }
        }

        // The listener is bound to this fragment's lifecycle and receives the binding and the
        // sheet for its keyboard-hidden handling.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(), this,
            ExpandOnKeyboardHideListener(binding, this, 1)
        )

        // The view returned is the one the data-binding setup above was applied to.
        return binding.root
    }

    override fun onDestroyView() {

        // The timer is stopped before anything else so it cannot run against a destroyed view.
        timer?.cancel()

        // Sign-out happens only for social logins when `shouldSignOut` is still true; any login
        // type other than the three listed is left alone.
        if (loginVm.isSns && shouldSignOut) {
            when (prefRepo.loginType) {
                "ZALO" -> {
                    ZaloSDK.Instance.unauthenticate()
                }
                "GOOGLE" -> {

                    // A Google client is built with these options only to call `signOut`, and the
                    // Firebase session is ended as well.
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()

                    val googleSignInClient: GoogleSignInClient =
                        GoogleSignIn.getClient(requireActivity(), gso)
                    googleSignInClient.signOut()

                    FirebaseAuth.getInstance().signOut()
                }

                "FACEBOOK" -> {
                    // For Facebook both the Firebase session and the Facebook login are cleared.
                    FirebaseAuth.getInstance().signOut()
                    LoginManager.getInstance().logOut()
                }
            }
        }
        super.onDestroyView()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.join_code_1, R.id.join_code_2, R.id.join_code_3,
            R.id.join_code_4, R.id.join_code_5, R.id.join_code_6,
            -> {

                // When the first box shows the red colour, any focus change on any box clears all
                // six; each `setText` fires that box's text listener, which moves focus on and
                // recomputes the button state.
                if (binding.step2.joinCode1.currentTextColor == ContextCompat.getColor(
                        requireContext(), R.color
                            .red
                    )
                ) {
                    binding.step2.joinCode1.setText("")
                    binding.step2.joinCode2.setText("")
                    binding.step2.joinCode3.setText("")
                    binding.step2.joinCode4.setText("")
                    binding.step2.joinCode5.setText("")
                    binding.step2.joinCode6.setText("")
                }

                // All six boxes go back to the normal colour on every focus change, so the red
                // state lasts only until the user returns to the code.
                binding.step2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))
                binding.step2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))
                binding.step2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))
                binding.step2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))
                binding.step2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))
                binding.step2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(), R.color.join_code_text))

                // Select-all makes a later focus highlight the existing digit, so one keystroke
                // replaces it instead of appending.
                if (hasFocus) {
                    (v as EditText).setSelectAllOnFocus(true)
                }
            }

            // On blur the filter is switched before the formatted text is set, so the formatted
            // form must pass code 7. On focus the separators are stripped first and then code 8 is
            // applied, so "12.34-5" is edited as "12345". The cap is 13 in both states.
            R.id.phone_number -> {
                val inputText = binding.step4.inputField.text.toString()
                if (!hasFocus) {
                    binding.step4.inputField.filters = arrayOf(
                        InputFormatFilter(7),
                        InputFilter.LengthFilter(13)
                    )
                    binding.step4.inputField.setText(DUtils.formatVehicleNumber(inputText))
                } else {
                    binding.step4.inputField.setText(inputText.replace("-", "").replace(".", ""))
                    binding.step4.inputField.filters = arrayOf(InputFormatFilter(8), InputFilter.LengthFilter(13))
                }
            }

            // E-mail is checked only when leaving the field; entering it clears the error so the
            // user is not warned while typing.
            R.id.email -> {
                if (!hasFocus) {

                    val checkText = binding.step3.secondInput.text.toString()

                    if (!DUtils.isValidEmail(checkText)) {
                        binding.step3.secondInputLayout.error = getString(R.string.message_email_error)
                    }
                } else {
                    binding.step3.secondInputLayout.error = null
                }
            }

            // The login-id rule is at least one digit, at least one lowercase letter, no
            // whitespace and eight or more characters: "abc12345" passes, while "abcdefgh" (no
            // digit) and "ABC12345" (no lowercase) fail.
            R.id.new_password -> {

                if (!hasFocus) {

                    val checkText = binding.step3.thirdInput.text.toString()

                    if (Regex("^(?=.*[0-9])(?=.*[a-z])(?=\\S+$).{8,}$").find(checkText, 0) == null) {
                        binding.step3.thirdInputLayout.error = getString(R.string.message_join_id_error)
                    }
                } else {
                    binding.step3.thirdInputLayout.error = null
                }
            }

            // Focus clears the error and tints the end icon with the main colour; blur with an
            // invalid password shows the error and turns the icon white.
            R.id.password_check -> {

                when (hasFocus) {
                    true -> {
                        binding.step3.fourthInputLayout.error = null
                        binding.step3.fourthInputLayout.setEndIconTintList(
                            ContextCompat.getColorStateList(requireContext(), R.color.main_color))
                    }

                    else -> {
                        if (!DUtils.isValidPassword(binding.step3.fourthInput.text.toString())) {
                            binding.step3.fourthInputLayout.error = getString(R.string.message_join_password_error)
                            binding.step3.fourthInputLayout.setEndIconTintList(
                                ContextCompat.getColorStateList(requireContext(), R.color.white))
                        }
                    }
                }
            }

            R.id.password_recheck -> {

                // A mismatch counts only once the confirm field has text, so an empty confirm
                // never shows the mismatch message; for example "abc" against "abd" is a mismatch.
                val showError = binding.step3.fifthInput.text.toString().isNotEmpty() && binding.step3.fourthInput.text.toString() != binding.step3.fifthInput.text.toString()

                when (hasFocus) {
                    true -> {
                        if (showError) {
                            binding.step3.fifthInputLayout.error = getString(R.string.message_re_password_error)
                        } else {
                            binding.step3.fifthInputLayout.error = null
                            binding.step3.fifthInputLayout.setEndIconTintList(
                                ContextCompat.getColorStateList(requireContext(), R.color.main_color))
                        }
                    }

                    else -> {
                        // Mismatch wins over format, so when both apply only the mismatch message
                        // appears; a matching, valid confirm leaves any existing error in place on
                        // blur.
                        when {
                            showError -> {
                                binding.step3.fifthInputLayout.error = getString(R.string.message_re_password_error)
                            }

                            !DUtils.isValidPassword(binding.step3.fifthInput.text.toString()) -> {
                                binding.step3.fifthInputLayout.error = getString(R.string.message_join_password_error)
                                binding.step3.fifthInputLayout.setEndIconTintList(
                                    ContextCompat.getColorStateList(requireContext(), R.color.white))
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {

            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            isHideable = true

            setCancelable(true)

            setPeekHeight(-1, true)

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging down or tapping outside ends in the hidden state, and the fragment
                    // is then removed, not just the sheet hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // Terms consent is reset each time the view is created, so an earlier acceptance never
        // carries over.
        loginVm.isTermsService = false
        loginVm.isTermsPrivacy = false

        // A successful join passes `joinPost` to the login view model and closes the sheet.
        vmMain.joinEvent.observe(viewLifecycleOwner, Observer {
            loginVm.loginEvent.value = joinPost
            dismissAllowingStateLoss()
        })

        // Unlike the other two events, this one is observed with the fragment's own lifecycle
        // rather than the view's. It hides progress, ends the Firebase session, closes the sheet
        // and clears the login loading flag.
        vmMain.signOutEvent.observe(this) {

            dismissProgress()

            FirebaseAuth.getInstance().signOut()

            dismissAllowingStateLoss()

            loginVm.isLoading.value =
                false
        }

        // API errors hide the progress dialog and are copied into `vmMain.apiErrorMessage`
        // unchanged.
        vmMain.apiErrorEvent.observe(viewLifecycleOwner, Observer {

            dismissProgress()

            vmMain.apiErrorMessage.value =
                it
        })
    }

    /**
     * The parameter shadows the `vehicleType` field. The container is shown and the brand list
     * emptied before `vehicleBrand` is launched to fill it.
     */
    fun loadVehicleBrands(vehicleType: String) {
        binding.frameContainer.visibility = View.VISIBLE
        vehicleBrands = ArrayList()
        lifecycleScope.launch {
            vehicleBrand(this@JoinSheet, vehicleType)
        }
    }

    // Models of brandCode for the chosen type; index and the keep flag only matter to the caller.
    fun loadVehicleModels(brandCode: String?, index: Int, keep: Boolean) {
        // Throws if `vehicleType` is null; a null brand code is sent as an empty string.
        binding.frameContainer.visibility = View.VISIBLE
        vehicleModels = ArrayList()
        lifecycleScope.launch {
            vehicleModel(this@JoinSheet, vehicleType!!, brandCode ?: "")
        }
    }

    /**
     * The `isAdded` check avoids showing the same dialog fragment twice, which `FragmentManager`
     * would reject.
     */
    fun showProgress() {
        if (progressDialog == null)
            progressDialog = PDialog()

        progressDialog?.run {
            if (!isAdded)
                progressDialog?.show(this@JoinSheet.requireActivity().supportFragmentManager, progressDialog?.tag)
        }
    }

    /**
     * Does nothing when no progress dialog was ever created; dismissal tolerates a state that has
     * already been saved.
     */
    fun dismissProgress() {
        progressDialog?.run {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Back always hides the keyboard, stops the timer and resets terms consent before branching on
     * the visible step. Steps 2 and 3 both return to step 1 with an empty phone field, while step
     * 4 closes the sheet the same way finish does. If no step is visible, nothing else happens.
     */
    fun handleBack() {

        hideKeyboard()

        timer?.cancel()

        loginVm.isTermsPrivacy = false
        loginVm.isTermsService = false

        when {

            binding.step1.root.isVisible -> dismissAllowingStateLoss()

            binding.step2.root.isVisible -> {
                // Clearing the field fires its text listener, which disables the next button
                // again.
                binding.step1.inputField.setText("")
                showStep(binding.step1.root)
                binding.progressButton.setText(getString(R.string.title_next))
                binding.button.visibility = View.GONE
            }

            binding.step3.root.isVisible -> {
                binding.step1.inputField.setText("")
                showStep(binding.step1.root)
                binding.progressButton.setText(getString(R.string.title_next))
                binding.button.visibility = View.GONE
            }

            binding.step4.root.isVisible -> {
                loginVm.loginEvent.value = joinPost
                dismissAllowingStateLoss()
            }
        }
    }

    // Click handler bound from the layouts.
    fun onClick(v: View) {
        when (v.id) {
            // The first visible step in the order 1, 2, 3 decides the action; the fallback branch
            // runs on step 4.
            R.id.join_next_button -> {
                when {
                    binding.step1.root.isVisible -> requestSms()

                    binding.step2.root.isVisible -> {
                        // Verifies the six-digit code assembled by `updateJoinCodeState` against
                        // the number stored in `loginVm.joinNumber`.
                        val smsCheckPut = SmsCheckPUT(loginVm.joinNumber, joinCode)
                        showProgress()
                        lifecycleScope.launch {
                            collectSmsCheck(smsCheckPut)
                        }
                    }

                    binding.step3.root.isVisible -> {
                        // All step-3 errors are cleared first so that only the check that fails
                        // below is shown.
                        binding.step3.thirdInputLayout.error = null
                        binding.step3.fourthInputLayout.error = null
                        binding.step3.fifthInputLayout.error = null
                        binding.step3.secondInputLayout.error = null
                        binding.step3.sixthInputLayout.error = null

                        val id = binding.step3.thirdInput.text.toString()
                        val pw = binding.step3.fourthInput.text.toString()
                        val pwCheck = binding.step3.fifthInput.text.toString()
                        val email = binding.step3.secondInput.text.toString()
                        val name = binding.step3.firstInput.text.toString()
                        val phone = binding.step3.sixthInput.text.toString()

                        // Computed before the account checks but read only after them, so
                        // account-field errors take precedence over the e-mail error.
                        val emailError = validateEmail()

                        // Only non-social accounts check id, password, confirm format and match,
                        // in that order; the first failure scrolls to its field and stops the
                        // click.
                        if (!loginVm.isSns) {
                            if (Regex("^(?=.*[0-9])(?=.*[a-z])(?=\\S+$).{8,}$").find(id, 0) == null) {
                                binding.step3.thirdInputLayout.error = getString(R.string.message_join_id_error)
                                binding.scrollView.smoothScrollTo(0, binding.step3.thirdInputLayout.top)
                                return
                            }
                            if (!DUtils.isValidPassword(pw)) {
                                binding.step3.fourthInputLayout.error = getString(R.string.message_join_password_error)
                                binding.scrollView.smoothScrollTo(0, binding.step3.fourthInputLayout.top)
                                return
                            }
                            if (!DUtils.isValidPassword(pwCheck)) {
                                binding.step3.fifthInputLayout.error = getString(R.string.message_join_password_error)
                                binding.scrollView.smoothScrollTo(0, binding.step3.fifthInputLayout.top)
                                return
                            }
                            // A mismatch marks both password fields with the format message.
                            if (pw != pwCheck) {
                                binding.step3.fourthInputLayout.error = getString(R.string.message_join_password_error)
                                binding.step3.fifthInputLayout.error = getString(R.string.message_join_password_error)
                                binding.scrollView.smoothScrollTo(0, binding.step3.fourthInputLayout.top)
                                return
                            }
                        } else {
                            // Clearing focus on the e-mail field triggers its blur check in
                            // `onFocusChange`.
                            binding.step3.secondInput.clearFocus()
                        }

                        if (!TextUtils.isEmpty(emailError)) {
                            binding.step3.secondInputLayout.error = getString(R.string.message_email_error)
                            binding.scrollView.smoothScrollTo(0, binding.step3.secondInputLayout.top)
                            return
                        }

                        // Non-social accounts use the type "ID" with the typed id; social accounts
                        // use the type and id saved in `prefRepo`.
                        val loginType = when {
                            !loginVm.isSns -> "ID"
                            else -> prefRepo.loginType
                        }

                        val loginId = when {
                            loginVm.isSns -> prefRepo.loginId
                            else -> id
                        }

                        showProgress()

                        lifecycleScope.launch {
                            userCheck(this@JoinSheet, loginType, loginId)
                        }
                    }

                    else -> {
                        // The final step logs in with the credentials from `joinPost`; any missing
                        // value is sent as an empty string.
                        joinPost?.let { post ->
                            val loginType = post.loginType
                            val loginId = joinPost?.loginId
                            val loginPw = joinPost?.loginPw

                            showProgress()

                            lifecycleScope.launch {
                                joinSheetCoLogin(loginType ?: "", loginId ?: "", loginPw ?: "", this@JoinSheet)
                            }
                        }
                    }
                }
            }

            // Finishing hands the registration result to the login view model before closing.
            R.id.join_finish_button -> {
                loginVm.loginEvent.value = joinPost
                dismissAllowingStateLoss()
            }

            R.id.join_terms_all -> {
                // A checked "all terms" box opens an injected web-view dialog created with this
                // sheet as its parameter, then mirrors the box into both consent flags.
                if (binding.step3.firstCheckBox.isChecked) {
                    val dialog: WebViewDialog by inject { parametersOf(this@JoinSheet) }
                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                }

                val vm = loginVm
                if (binding.step3.firstCheckBox.isChecked) {
                    vm.isTermsPrivacy = true
                    vm.isTermsService = true
                } else {
                    vm.isTermsPrivacy = false
                    vm.isTermsService = false
                }
            }

            R.id.first -> {
                // Each individual terms row opens a web-view dialog only while its checkbox is
                // checked.
                if (binding.step3.thirdCheckBox.isChecked) {
                    val dialog: WebViewDialog by inject()
                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                }
            }

            R.id.second -> {
                if (binding.step3.secondCheckBox.isChecked) {
                    val dialog: WebViewDialog by inject()
                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                }
            }

            else -> {}
        }
    }

    fun setHtmlText(textView: TextView, text: String) {

        // This scope is not tied to the fragment's lifecycle, so the launched `linkifyHtml` call
        // is not cancelled when the view is destroyed.
        CoroutineScope(Dispatchers.Main).launch {
            linkifyHtml(text, textView)
        }
    }

    // Local numbers entered without the leading zero get it prepended.
    fun requestSms() {
        // Nine characters means the leading zero was left out: "123456789" is sent as
        // "0123456789", and any other length is sent unchanged.
        val phoneNumber = if (binding.step1.inputField.text.toString().length == 9) {
            "0" + binding.step1.inputField.text
        } else {
            binding.step1.inputField.text.toString()
        }

        showProgress()

        lifecycleScope.launch {
            smsReq(this@JoinSheet, phoneNumber)
        }
    }

    /**
     * A zero-duration `AutoTransition` on the sheet container applies the switch at once; the `!!`
     * means the sheet view must exist whenever a dialog is present.
     */
    fun showStep(view: View) {
        if (dialog != null) {
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!! as ViewGroup
            requireContext()
            val transition: TransitionSet = AutoTransition()
            transition.setInterpolator(FastOutSlowInInterpolator())
            transition.setDuration(0L)
            TransitionManager.beginDelayedTransition(bottomSheet, transition)
        }

        // All four steps are hidden before the requested view is shown, so passing a view that is
        // not a step root leaves no step visible.
        binding.step1.root.visibility = View.GONE
        binding.step2.root.visibility = View.GONE
        binding.step3.root.visibility = View.GONE
        binding.step4.root.visibility = View.GONE
        view.visibility = View.VISIBLE
    }

    // Only toggles the outside-touch handler and hideable state of the sheet.
    override fun setCancelable(cancelable: Boolean) {
        // Throws if called before the dialog and its window exist; `onViewCreated` calls it after
        // both are created.
        val currentDialog = dialog!!
        val touchOutside = currentDialog.window!!.decorView.findViewById<View>(com.google.android.material.R.id.touch_outside)
        val bottomSheet = currentDialog.window!!.decorView.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (cancelable) {
            // Outside taps go to `DialogClickListener` with the dialog; the non-cancelable branch
            // removes the handler and makes the sheet impossible to hide.
            touchOutside.setOnClickListener(DialogClickListener(currentDialog, 8))
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        } else {
            touchOutside.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheet).isHideable = false
        }
    }

    // Returns an error message, or an empty string when the e-mail is valid.
    fun validateEmail(): String {
        // An empty field gives one message, a malformed address another, and a valid address
        // clears the field error and returns "". Callers test only for emptiness.
        val email = binding.step3.secondInput.text.toString()
        val message: String
        if (email.length == 0) {
            message = getString(R.string.join_message_main)
        } else if (!DUtils.isValidEmail(email)) {
            message = getString(R.string.join_message_other)
        } else {
            binding.step3.secondInputLayout.error = null
            message = ""
        }
        return message
    }

    companion object {
        const val ZERO = 0

        /**
         * All six boxes must be non-empty: they are then joined into `joinCode`, next is enabled
         * and the keyboard is hidden for every box. With five boxes filled and the sixth empty,
         * next is disabled and `joinCode` keeps its earlier value.
         */
        fun updateJoinCodeState(sheet: JoinSheet) {
            val text1 = sheet.binding.step2.joinCode1.text.toString()
            val text2 = sheet.binding.step2.joinCode2.text.toString()
            val text3 = sheet.binding.step2.joinCode3.text.toString()
            val text4 = sheet.binding.step2.joinCode4.text.toString()
            val text5 = sheet.binding.step2.joinCode5.text.toString()
            val text6 = sheet.binding.step2.joinCode6.text.toString()

            if (!TextUtils.isEmpty(text1) &&
                !TextUtils.isEmpty(text2) &&
                !TextUtils.isEmpty(text3) &&
                !TextUtils.isEmpty(text4) &&
                !TextUtils.isEmpty(text5) &&
                !TextUtils.isEmpty(text6)
            ) {
                sheet.joinCode = text1 + text2 + text3 + text4 + text5 + text6

                sheet.binding.progressButton.isEnabled = true
                sheet.binding.progressButton.setBg(R.drawable.item_rounded_select_box)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode1)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode2)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode3)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode4)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode5)
                hideKeyboard(sheet.requireActivity(), sheet.binding.step2.joinCode6)
            } else {

                sheet.binding.progressButton.isEnabled = false
                sheet.binding.progressButton.setBg(R.drawable.item_rounded_unselect_box)
            }
        }

        /**
         * Builds the registration request from the step-3 fields. Social logins take id and
         * password from `prefRepo`, while own accounts use the typed values. The user name comes
         * from the sheet's `userName` field, not from the name input. The request is then sent
         * through `joinSheetCoJoin` behind the progress dialog.
         */
        fun handleJoinStep3(
            sheet: JoinSheet,
        ) {

            val id = sheet.binding.step3.thirdInput.text.toString()
            val pw = sheet.binding.step3.fourthInput.text.toString()
            val pwCheck = sheet.binding.step3.fifthInput.text.toString()
            val email = sheet.binding.step3.secondInput.text.toString()
            val name = sheet.binding.step3.firstInput.text.toString()
            val phone = sheet.binding.step3.sixthInput.text.toString()

            val validEmail = sheet.validateEmail()

            val loginType = when {
                !sheet.loginVm.isSns -> "ID"
                else -> sheet.prefRepo.loginType
            }

            val loginId = when {
                sheet.loginVm.isSns -> sheet.prefRepo.loginId
                else -> id
            }

            val loginPw = when {
                sheet.loginVm.isSns -> sheet.prefRepo.loginPw
                else -> pw
            }

            val userJoinPost = UserJoinPOST(loginType, loginId, loginPw, sheet.userName, email, phone)

            // Only the login type is logged, keeping the id and password out of the log.
            Timber.d("UserJoinPOST(loginType=${userJoinPost.loginType})")

            sheet.showProgress()

            sheet.lifecycleScope.launch {
                joinSheetCoJoin(sheet, userJoinPost)
            }
        }
    }
}
