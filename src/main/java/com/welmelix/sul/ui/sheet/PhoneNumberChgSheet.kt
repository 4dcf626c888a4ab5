/*
 * Runs a two-step phone-number change inside a bottom sheet: step one collects a number and
 * requests an SMS code, and step two collects a six-digit code across six single-character fields.
 * Once the server accepts the code, it submits the change. The submit button drives both steps
 * through onClick, which calls smsReq while step one is visible and the check-then-change chain
 * while step two is visible. Text watchers, key listeners and the shared focus listener keep the
 * six fields, the assembled code and the button state in step with each other. Each successful
 * request starts a per-second Timer that shows the remaining time; it is cancelled on success, on
 * the maximum-failure reply and when the view is destroyed.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.binding.showKeyboard
import com.welmelix.sul.databinding.SheetPhoneNumberBinding
import com.welmelix.sul.repo.dto.SmsChangePUT
import com.welmelix.sul.repo.dto.SmsCheckPUT
import com.welmelix.sul.repo.dto.SmsReqPOST
import com.welmelix.sul.ui.dialog.WebViewDialog
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is its own focus listener for all six code fields, so onFocusChange sees every
 * focus move between them. It is also handed to the layout binding as sheet in onCreateView.
 */
class PhoneNumberChgSheet() : BaseBindingBottomSheetDialogFrag<SheetPhoneNumberBinding>(R.layout.sheet_phone_number),
    View.OnFocusChangeListener {

    companion object {

        /**
         * Gates the submit button during step two and is called from every field's text watcher
         * after each change. When all six fields are non-empty, their texts are joined in field
         * order into code, so fields holding 1,2,3,4,5,6 give "123456". The button is then enabled
         * with the teal background and the keyboard is hidden against each field. If any field is
         * empty, the button is disabled and greyed, but code keeps its last complete value.
         */
        fun refreshSubmitButton(frag: PhoneNumberChgSheet) {
            val code1 = frag.binding.joinStep2.joinCode1.text.toString()
            val code2 = frag.binding.joinStep2.joinCode2.text.toString()
            val code3 = frag.binding.joinStep2.joinCode3.text.toString()
            val code4 = frag.binding.joinStep2.joinCode4.text.toString()
            val code5 = frag.binding.joinStep2.joinCode5.text.toString()
            val code6 = frag.binding.joinStep2.joinCode6.text.toString()
            if (!TextUtils.isEmpty(code1) && !TextUtils.isEmpty(code2) && !TextUtils.isEmpty(
                    code3
                ) && !TextUtils.isEmpty(code4) && !TextUtils.isEmpty(code5) && !TextUtils.isEmpty(
                    code6
                )
            ) {
                frag.code = code1 + code2 + code3 + code4 + code5 + code6
                frag.binding.submitBtn.isEnabled = true
                frag.binding.submitBtn.setBg(R.drawable.rect_8dp_teal)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode1)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode2)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode3)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode4)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode5)
                hideKeyboard(frag.requireActivity(),frag.binding.joinStep2.joinCode6)
            } else {
                frag.binding.submitBtn.isEnabled = false
                frag.binding.submitBtn.setBg(R.drawable.rect_8dp_light_gray)
            }
        }

    }

    /**
     * The countdown for the current SMS code. smsReq cancels any previous one before storing a new
     * Timer, so a resend never leaves two tickers. It is also cancelled after a passing check,
     * after the maximum-failure reply and in onDestroyView.
     */
    var countdownTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Intercepts the back key on the dialog so it steps backwards through the flow instead of
     * using the dialog's default back behaviour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the event, and false hands it on to the dialog's own key
        // handling. Only the key-up of back acts; the key-down of back is consumed without doing
        // anything.
        dialog.setOnKeyListener { _, _, event ->
            if(event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // From step two, back returns to step one and relabels the button with the join
                // text. The code fields keep their contents and the countdown keeps running.
                if(binding.joinStep2.root.isVisible) {
                    binding.joinStep2.root.isVisible = false
                    binding.joinStep1.root.isVisible = true
                    binding.submitBtn.setText(getString(R.string.join_btn))
                    hideKeyboard(requireActivity(), binding.joinStep2.joinCode1)
                    false
                }else if(binding.joinStep1.root.isVisible){
                    // From step one, back resets the step-two fields to an empty, unfocused,
                    // dark-gray, enabled state. The event is consumed and not passed to the
                    // dialog.
                    binding.joinStep2.joinCode1.setText("")
                    binding.joinStep2.joinCode2.setText("")
                    binding.joinStep2.joinCode3.setText("")
                    binding.joinStep2.joinCode4.setText("")
                    binding.joinStep2.joinCode5.setText("")
                    binding.joinStep2.joinCode6.setText("")
                    binding.joinStep2.joinCode1.clearFocus()
                    binding.joinStep2.joinCode2.clearFocus()
                    binding.joinStep2.joinCode3.clearFocus()
                    binding.joinStep2.joinCode4.clearFocus()
                    binding.joinStep2.joinCode5.clearFocus()
                    binding.joinStep2.joinCode6.clearFocus()
                    binding.joinStep2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode1.isEnabled = true
                    binding.joinStep2.joinCode2.isEnabled = true
                    binding.joinStep2.joinCode3.isEnabled = true
                    binding.joinStep2.joinCode4.isEnabled = true
                    binding.joinStep2.joinCode5.isEnabled = true
                    binding.joinStep2.joinCode6.isEnabled = true

                    true
                }else{
                    true
                }

            }else{
                // only back key events are consumed here
                event.keyCode == KeyEvent.KEYCODE_BACK
            }

        }
        return dialog
    }



    /**
     * Wires the views after the base class has set up the binding. This covers the binding
     * variables, the step-one length check, auto-advance and delete handling of the six code
     * fields, and the keyboard-driven peek height. Submit starts disabled until the number length
     * is acceptable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.sheet = this
        binding.vmSettings = settingsVm
        binding.joinStep1.vmLogin = loginVm
        binding.joinStep2.vmLogin = loginVm
        binding.submitBtn.isEnabled = false
        // Step two's alert starts with the reset_pw_guide2 text, and makeLinkClickable turns its
        // links into in-app actions.
        binding.joinStep2.joinAlert.makeLinkClickable(getString(R.string.reset_pw_guide2))
        val etPhone = binding.joinStep1.inputField
        etPhone.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Enables submit only for 9 to 11 characters: a 10-character entry enables it, while 8
            // or 12 disable it. Length counts whatever characters the field holds.
            override fun afterTextChanged(s: Editable?) {
                val len = s.toString().length
                if(len in 9..11) {
                    binding.submitBtn.isEnabled = true
                    binding.submitBtn.setBg(R.drawable.rect_8dp_teal)
                }else{
                    binding.submitBtn.isEnabled = false
                    binding.submitBtn.setBg(R.drawable.rect_8dp_light_gray)
                }
            }

        })
        // Every field shares the fragment as focus listener, so the red-state clearing in
        // onFocusChange runs on any move between them.
        val code1 = binding.joinStep2.joinCode1
        code1.onFocusChangeListener = this
        val code2 = binding.joinStep2.joinCode2
        code2.onFocusChangeListener = this
        val code3 = binding.joinStep2.joinCode3
        code3.onFocusChangeListener = this
        val code4 = binding.joinStep2.joinCode4
        code4.onFocusChangeListener = this
        val code5 = binding.joinStep2.joinCode5
        code5.onFocusChangeListener = this
        val code6 = binding.joinStep2.joinCode6
        code6.onFocusChangeListener = this
        code1.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each field holds one character, and as soon as it is non-empty focus jumps to the
            // next field, so typing six digits fills fields one to six in order. Clearing a field
            // leaves focus where it is. The button check runs after every change, including
            // clears.
            override fun afterTextChanged(s: Editable?) {
                if(binding.joinStep2.joinCode1.text.toString().length > 0) binding.joinStep2.joinCode2.requestFocus()
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }

        })
        code2.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(binding.joinStep2.joinCode2.text.toString().length > 0) binding.joinStep2.joinCode3.requestFocus()
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }
        })
        code3.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(binding.joinStep2.joinCode3.text.toString().length > 0) binding.joinStep2.joinCode4.requestFocus()
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }
        })
        code4.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(binding.joinStep2.joinCode4.text.toString().length > 0) binding.joinStep2.joinCode5.requestFocus()
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }
        })
        code5.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(binding.joinStep2.joinCode5.text.toString().length > 0) binding.joinStep2.joinCode6.requestFocus()
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }
        })
        code6.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The last field has no next field to move to, so it only re-evaluates the button.
            override fun afterTextChanged(s: Editable?) {
                binding.joinStep2.joinCode6.text.toString().length
                refreshSubmitButton(this@PhoneNumberChgSheet)
            }
        })

        // Delete on field two, and likewise on fields three to six below, clears the previous
        // field and moves focus back to it, so repeated deletes walk left. Returning false lets
        // the field still process the key itself. Clearing the previous field fires its watcher,
        // which does not advance focus for empty text and disables submit.
        code2.setOnKeyListener{ _, keyCode, event->
            if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                binding.joinStep2.joinCode1.setText("")
                binding.joinStep2.joinCode1.requestFocus()
            }
            false
        }
        code3.setOnKeyListener{ _, keyCode, event->
            if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                binding.joinStep2.joinCode2.setText("")
                binding.joinStep2.joinCode2.requestFocus()
            }
            false
        }
        code4.setOnKeyListener{ _, keyCode, event->
            if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                binding.joinStep2.joinCode3.setText("")
                binding.joinStep2.joinCode3.requestFocus()
            }
            false
        }
        code5.setOnKeyListener{ _, keyCode, event->
            if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                binding.joinStep2.joinCode4.setText("")
                binding.joinStep2.joinCode4.requestFocus()
            }
            false
        }
        code6.setOnKeyListener{ _, keyCode, event->
            if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                binding.joinStep2.joinCode5.setText("")
                binding.joinStep2.joinCode5.requestFocus()
            }
            false
        }
        // Registered with this fragment as lifecycle owner. While the sheet is shown, an open
        // keyboard sets the peek height of the sheet container (the root's parent) to 10000. A
        // closed keyboard sets it to -1, the value BottomSheetBehavior treats as automatic.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if(binding.root.isShown) {
                    if(isOpen) {
                        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
                        behavior.peekHeight = 10000
                    }else{
                        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
                        behavior.peekHeight = -1
                    }

                }
            }
        })
        return binding.root
    }

    /**
     * Cancelling here stops further countdown ticks once the views they update are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
    }

    /**
     * Filled only by refreshSubmitButton when all six fields are set; onClick reads it for the
     * check request.
     */
    var code: String = ""


    /**
     * Shared by all six fields and called both when a field gains and when it loses focus. Red
     * text on field one marks the state left by a rejected code, so the first focus move after a
     * rejection wipes all six fields; their watchers then disable submit. Every call resets the
     * text colour to dark gray, and a field that gains focus is set to select all its text on
     * focus.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        if(binding.joinStep2.joinCode1.currentTextColor == ContextCompat.getColor(requireContext(),R.color.red)) {
            binding.joinStep2.joinCode1.setText("")
            binding.joinStep2.joinCode2.setText("")
            binding.joinStep2.joinCode3.setText("")
            binding.joinStep2.joinCode4.setText("")
            binding.joinStep2.joinCode5.setText("")
            binding.joinStep2.joinCode6.setText("")
        }
        binding.joinStep2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        binding.joinStep2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        binding.joinStep2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        binding.joinStep2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        binding.joinStep2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        binding.joinStep2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
        if (hasFocus) {
         view as EditText
         view.setSelectAllOnFocus(true)
        }
    }

    /**
     * Handles submit clicks only, and which step is visible decides the action. Step one requests
     * an SMS through smsReq. Step two checks the code against the number stored by the last
     * successful smsReq, and a passing check is followed by a second request that applies the
     * change.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.submitBtn -> {
                if(binding.joinStep1.root.isVisible) {
                    smsReq()
                }else if(binding.joinStep2.root.isVisible){
                    // loginVm.joinNumber is set by smsReq only after the server accepted the
                    // request, so an edit to the step-one field since then does not change what is
                    // checked.
                    val put = SmsCheckPUT(loginVm.joinNumber,code)
                    binding.submitBtn.setLoading(true)
                    lifecycleScope.launch {
                        // The block passed to smsCheck turns the loading state off, and the
                        // collect block handles each reply.
                        loginVm.uRepo.smsCheck(put){
                            binding.submitBtn.setLoading(false)
                        }.collect{

                            // A passing check stops the countdown and stores the returned scId.
                            // That id is then sent with the same phone number to smsChange.
                            if(it.result) {
                                countdownTimer?.cancel()
                                scId = it.scId
                                val changePut = SmsChangePUT(put.phone,scId)
                                binding.submitBtn.setLoading(true)
                                lifecycleScope.launch {
                                    settingsVm.userRepo.smsChange(changePut){
                                        binding.submitBtn.setLoading(false)
                                    }.collect{
                                        binding.submitBtn.setLoading(false)
                                        // On success, the new number is copied into
                                        // settingsVm.myPhoneNumber (an empty string if the phone
                                        // is null) and the keyboards are hidden. The sheet closes
                                        // only after the change message has been shown.
                                        if(it.result) {
                                            settingsVm.myPhoneNumber = changePut.phone?:""
                                            hideKeyboard(requireActivity(),binding.joinStep1.inputField)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode1)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode2)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode3)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode4)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode5)
                                            hideKeyboard(requireActivity(),binding.joinStep2.joinCode6)
                                            showMessageThen(getString(R.string.change_msg)){
                                                dismissAllowingStateLoss()
                                            }

                                        }else{
                                            // Otherwise handleResult picks between the two blocks:
                                            // the first raises shareEvent and closes the sheet,
                                            // and the second shows the server's error text.
                                            handleResult(it, {
                                                vmMain.shareEvent.value = true
                                                dismissAllowingStateLoss()
                                            }, {
                                                showMessage(it.error)
                                            })
                                        }
                                    }

                                }
                            }else {
                                // A remaining-attempt count above zero, such as "2", is formatted
                                // into the error line and turns all six fields red with red boxes.
                                // That red text colour is what onFocusChange later detects to
                                // clear them. An empty, null or zero count skips this.
                                if(!TextUtils.isEmpty(it.count)) {
                                    if(it.count?.toInt()?:0 > 0) {
                                        binding.joinStep2.joinError.text = String.format(getString(R.string.auth_check_message3),it.count)
                                        binding.joinStep2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                                        binding.joinStep2.joinCode1.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)
                                        binding.joinStep2.joinCode2.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)
                                        binding.joinStep2.joinCode3.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)
                                        binding.joinStep2.joinCode4.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)
                                        binding.joinStep2.joinCode5.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)
                                        binding.joinStep2.joinCode6.background = ContextCompat.getDrawable(requireContext(),R.drawable.rect_8dp_red_box)

                                    }

                                }
                                // maxFail true ends this code: the countdown stops and the timer
                                // line shows the join message without a time. All six fields are
                                // emptied and disabled until a new successful smsReq re-enables
                                // them, and the alert switches to the reset_pw_guide text. maxFail
                                // false only shows the error, and null shows nothing here.
                                if(it.maxFail == true) {
                                    countdownTimer?.cancel()
                                    binding.joinStep2.joinError.text = ""
                                    binding.joinStep2.joinTimer.text = DUtils.toHtml(getString(R.string.join_message))
                                    binding.joinStep2.joinCode1.setText("")
                                    binding.joinStep2.joinCode2.setText("")
                                    binding.joinStep2.joinCode3.setText("")
                                    binding.joinStep2.joinCode4.setText("")
                                    binding.joinStep2.joinCode5.setText("")
                                    binding.joinStep2.joinCode6.setText("")
                                    binding.joinStep2.joinCode1.clearFocus()
                                    binding.joinStep2.joinCode2.clearFocus()
                                    binding.joinStep2.joinCode3.clearFocus()
                                    binding.joinStep2.joinCode4.clearFocus()
                                    binding.joinStep2.joinCode5.clearFocus()
                                    binding.joinStep2.joinCode6.clearFocus()
                                    binding.joinStep2.joinCode1.isEnabled = false
                                    binding.joinStep2.joinCode2.isEnabled = false
                                    binding.joinStep2.joinCode3.isEnabled = false
                                    binding.joinStep2.joinCode4.isEnabled = false
                                    binding.joinStep2.joinCode5.isEnabled = false
                                    binding.joinStep2.joinCode6.isEnabled = false
                                    binding.joinStep2.joinAlert.makeLinkClickable(getString(R.string.reset_pw_guide))
                                    showMessageThen(it.error){
                                    }
                                } else if(it.maxFail == false) {
                                    showMessage(it.error)
                                }
                                binding.submitBtn.setLoading(false)
                                // This runs for every failed check, after the maxFail handling
                                // above. Its token-expired branch raises shareEvent (session expired) and closes the
                                // sheet.
                                handleResult(it, {
                                    vmMain.shareEvent.value = true
                                    dismissAllowingStateLoss()
                                }, {})
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Requests an SMS code for the step-one number and, on success, moves the sheet into step two
     * with a fresh countdown. It is called by the submit button on step one and by a "resend" link
     * in the alert text, so it can run again while step two is showing.
     */
    fun smsReq() {
        // A 9-character entry gets a leading zero, so 123456789 is sent as 0123456789. Entries of
        // 10 or 11 characters are sent as typed.
        val phone = if(binding.joinStep1.inputField.text.toString().length == 9) "0${binding.joinStep1.inputField.text}" else binding.joinStep1.inputField.text.toString()
        binding.submitBtn.setLoading(true)
        lifecycleScope.launch {
            loginVm.rRepo.smsReq(SmsReqPOST(phone,"1")){
                binding.submitBtn.setLoading(false)
            }.collect{ result ->
                binding.submitBtn.setLoading(false)
                // On success, step two is reset first: the alert text, the error and timer lines,
                // and six empty, unfocused, dark-gray, enabled fields. Submit is disabled until
                // all six are filled again.
                if(result.result) {
                    binding.joinStep2.joinAlert.makeLinkClickable(getString(R.string.reset_pw_guide2))
                    binding.joinStep2.joinError.text = ""
                    binding.joinStep2.joinTimer.text = DUtils.toHtml(getString(R.string.join_message))
                    binding.joinStep2.joinCode1.setText("")
                    binding.joinStep2.joinCode2.setText("")
                    binding.joinStep2.joinCode3.setText("")
                    binding.joinStep2.joinCode4.setText("")
                    binding.joinStep2.joinCode5.setText("")
                    binding.joinStep2.joinCode6.setText("")
                    binding.joinStep2.joinCode1.clearFocus()
                    binding.joinStep2.joinCode2.clearFocus()
                    binding.joinStep2.joinCode3.clearFocus()
                    binding.joinStep2.joinCode4.clearFocus()
                    binding.joinStep2.joinCode5.clearFocus()
                    binding.joinStep2.joinCode6.clearFocus()
                    binding.joinStep2.joinCode1.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode2.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode3.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode4.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode5.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode6.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_gray))
                    binding.joinStep2.joinCode1.isEnabled = true
                    binding.joinStep2.joinCode2.isEnabled = true
                    binding.joinStep2.joinCode3.isEnabled = true
                    binding.joinStep2.joinCode4.isEnabled = true
                    binding.joinStep2.joinCode5.isEnabled = true
                    binding.joinStep2.joinCode6.isEnabled = true
                    binding.submitBtn.isEnabled = false
                    binding.submitBtn.setBg(R.drawable.rect_8dp_light_gray)
                    // Stored only after the server accepted the request; the step-two check sends
                    // this value.
                    loginVm.joinNumber = phone
                    val view = binding.joinStep2.root
                    // Skipped when there is no dialog. Otherwise the Material bottom-sheet
                    // container is resized through DUtils.adjustSheetHeight before the step
                    // switch.
                    if(dialog != null) {
                        val bottomSheet: ViewGroup = (dialog as BottomSheetDialog).findViewById<ViewGroup>(R.id.design_bottom_sheet)!!
                        DUtils.adjustSheetHeight(requireContext(), bottomSheet)
                    }
                    // Both steps are hidden and then step two's root is shown, so only step two is
                    // visible whichever step was showing before.
                    binding.joinStep1.root.isVisible = false
                    binding.joinStep2.root.isVisible = false
                    view.isVisible = true
                    // Any earlier countdown is cancelled, so a resend restarts from the full time.
                    countdownTimer?.cancel()
                    // two minutes, counted down once per second
                    var counter = 120000L
                    // The task runs every 1000 ms starting at once, so the first update already
                    // shows 119000 ms left and the 120th tick reaches 0. TimerTask.run executes on
                    // the Timer's own background thread, so view updates are posted to the main
                    // dispatcher through lifecycleScope.
                    val timer = Timer()
                    timer.schedule(object:TimerTask(){
                        override fun run() {
                            counter -= 1000
                            lifecycleScope.launch(Dispatchers.Main) {
                                // getString needs an attached fragment and throws
                                // IllegalStateException otherwise; such a tick is logged and
                                // skipped.
                                try{
                                    binding.joinStep2.joinTimer.text = DUtils.toHtml(getString(R.string.join_message) + " <font color=#ff3232>" + DUtils.formatTime(
                                        counter
                                    ) + "</font>")
                                }catch(e: IllegalStateException) {
                                    Timber.d(e)
                                }
                            }
                            // At zero the task cancels itself, and the alert switches to the
                            // reset_pw_guide text, the same one shown after maxFail.
                            if(counter == 0L){
                                cancel()
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.joinStep2.joinAlert.makeLinkClickable(getString(R.string.reset_pw_guide))
                                }
                            }
                        }

                    }, 0, 1000)
                    countdownTimer = timer
                    // From here onClick routes submit to the code check, since only step two is
                    // visible.
                    binding.submitBtn.setText(getString(R.string.next_btn))

                    // Opens the keyboard on the first code field so typing starts at digit one.
                    showKeyboard(requireActivity(),binding.joinStep2.joinCode1)
                }else{
                    // Failure keeps step one showing. handleResult either raises shareEvent and
                    // closes the sheet, or shows the error.
                    handleResult(result, {
                        vmMain.shareEvent.value = true
                        dismissAllowingStateLoss()
                    }, {
                        showMessage(result.error)
                    })

                }

            }
        }
    }

    /**
     * Id returned by a passing smsCheck and sent along with the phone number to smsChange.
     */
    var scId: String? = null

    /**
     * Controls cancelability by editing the Material dialog's views directly. Only when cancelable
     * does a tap on touch_outside dismiss the dialog and the sheet become hideable. The dialog and
     * its window must already exist, since both are dereferenced with !!.
     */
    override fun setCancelable(cancelable: Boolean) {
        val sheetDialog = dialog!!
        val bgView: View = sheetDialog.window!!.decorView.findViewById(R.id.touch_outside)
        val bottomSheetView: View = sheetDialog.window!!.decorView.findViewById(R.id.design_bottom_sheet)
        if(cancelable) {
            bgView.setOnClickListener { sheetDialog.dismiss() }
            BottomSheetBehavior.from(bottomSheetView).isHideable = true
        }else{
            bgView.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheetView).isHideable = false
        }
    }

    /**
     * Opens the sheet fully expanded with automatic peek height and makes it draggable, hideable
     * and cancelable. Any slide and reaching the hidden state both hide the keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            isHideable = true
            isCancelable = true
            setPeekHeight(-1, true)
            addBottomSheetCallback(object:BottomSheetBehavior.BottomSheetCallback(){
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                        hideKeyboard()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    hideKeyboard()
                }
            })
        }

    }

    // replaces the html links with spans that open dialogs or resend the code
    fun TextView.makeLinkClickable(str: String) {
        // The html is converted once. Each URLSpan is then swapped for a ClickableSpan with the
        // same start, end and flags, so the visible link text stays while the tap goes to the
        // fragment.
        val sequence = DUtils.toHtml(str)
        val buffer = SpannableStringBuilder(sequence)
        val spans = buffer.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in spans) {
            val start = buffer.getSpanStart(span)
            val end = buffer.getSpanEnd(span)
            val flags = buffer.getSpanFlags(span)
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The span's url picks the action. "resend" calls smsReq again with the number
                    // currently in the step-one field, and "privacy" and "service" show a
                    // WebViewDialog resolved through Koin with differing boolean parameters. Any
                    // other url does nothing.
                    when(span.url) {
                        "resend" -> {
                            smsReq()
                        }
                        "privacy" -> {
                            val dialog: WebViewDialog by inject { parametersOf(false, true) }
                            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                        }
                        "service" -> {
                            val dialog: WebViewDialog by inject { parametersOf(true, false) }
                            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                        }
                    }

                }
            }
            buffer.setSpan(clickable, start, end, flags)
            buffer.removeSpan(span)
        }

        text = buffer
        // LinkMovementMethod is what routes taps on the text to the clickable spans.
        movementMethod = LinkMovementMethod.getInstance()
    }

}
