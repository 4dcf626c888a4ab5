/*
 * Bottom sheet with two account-recovery forms. Layout buttons call onClick, which either swaps
 * which of the root, footer and form sections is visible, or validates input and starts a
 * coroutine for the matching request. idFind sends the phone number typed into emailInput and,
 * when the result carries a login id, hands it to AccountSendDialog. pwFind sends the login id
 * plus the email-checked codeInput value, then shows a completion message. Both set a button's
 * loading state around a repository flow and pass failures to handleResult, and the sheet opens
 * expanded and closes when the back key is released.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.SheetAccountForgotBinding
import com.welmelix.sul.repo.dto.UserFindIdPOST
import com.welmelix.sul.repo.dto.UserFindPwEmailPOST
import com.welmelix.sul.ui.dialog.AccountSendDialog
import com.welmelix.sul.ui.frag.InputFormatFilter
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * Relies on the base class for binding, loginVm, vmMain, settingsVm, handleResult, hideKeyboard
 * and the message helpers. binding.sheet is set to this instance in onCreateView, which is how
 * layout expressions can reach onClick.
 */
class AccountForgotSheet: BaseBindingBottomSheetDialogFrag<SheetAccountForgotBinding>(R.layout.sheet_account_forgot) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Dispatches on the view id, and ids not listed here do nothing. Both validation branches
     * return early, so no request starts while a field error is shown.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnForgotPw -> {
                if (dialog != null) {
                    dialog?.let{
                        val bottomSheetDialog = it as BottomSheetDialog

                        // Both casts throw if the dialog is not a BottomSheetDialog or has no
                        // design sheet view. The transition targets that container so its change
                        // in height animates.
                        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as ViewGroup
                        // 전환 효과 설정
                        val set = AutoTransition()
                        set.interpolator = FastOutSlowInInterpolator()
                        set.duration = resources.getInteger(R.integer.transition_duration).toLong()
                        // 전환 설정 시작
                        TransitionManager.beginDelayedTransition(bottomSheet, set)
                    }
                }
                // beginDelayedTransition above must run before these visibility changes, because
                // it records the current layout and animates to the state after them; with the
                // order reversed the swap would be instant.
                binding.rootLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.GONE
                binding.formLayout.visibility = View.VISIBLE
            }

            R.id.btnForgotId -> {
                if (dialog != null) {
                    dialog?.let{
                        val bottomSheetDialog = it as BottomSheetDialog

                        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as ViewGroup
                        // 전환 효과 설정
                        val set = AutoTransition()
                        set.interpolator = FastOutSlowInInterpolator()
                        set.duration = resources.getInteger(R.integer.transition_duration).toLong()
                        // 전환 설정 시작
                        TransitionManager.beginDelayedTransition(bottomSheet, set)
                    }
                }
                // Same transition as the password branch, but this one reveals the footer section
                // instead of the form.
                binding.rootLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                binding.formLayout.visibility = View.GONE
            }

            R.id.btnSendEmail -> {
                // The emailInput text is treated as a phone number and becomes UserFindIdPOST's
                // only argument; the only check is that it is not empty.
                val phone = binding.emailInput.text.toString()
                if(phone.isEmpty()) {
                    binding.emailLayout.error = getString(com.welmelix.sul.R.string.error_wrong_phone)
                    return
                }

                // Runs in the fragment's lifecycleScope, so the request is cancelled if the sheet
                // is destroyed.
                lifecycleScope.launch {
                    val form = UserFindIdPOST(phone)
                    idFind(form)
                }
            }

            R.id.btnSendConfirm -> {
                // Both errors are cleared first, so a message from an earlier attempt does not
                // stay once the input passes.
                binding.passwordLayout.error = null
                binding.codeLayout.error = null

                val loginId = binding.passwordInput.text.toString()
                val code = binding.codeInput.text.toString()

                if (loginId.isEmpty()) {
                    binding.passwordLayout.error = getString(R.string.error_wrong_id_length)
                    return
                }
                // email reads the same codeInput as code, so the value sent as the form's second
                // field must pass DUtils.isValidEmail. For example, an empty field yields
                // email_required and stops here, and the empty string from the last branch means
                // no error.
                val email = binding.codeInput.text.toString()
                val emailError = if (email.isEmpty()) {
                    getString(R.string.email_required)
                } else if (!DUtils.isValidEmail(email)) {
                    getString(R.string.email_invalid)
                } else {
                    binding.codeLayout.error = null
                    ""
                }
                if (!TextUtils.isEmpty(emailError)) {
                    binding.codeLayout.error = emailError
                    return
                }

                    lifecycleScope.launch {
                        val form = UserFindPwEmailPOST(loginId, code)
                        pwFind(form)
                }
            }
        }
    }

    private suspend fun idFind(form: UserFindIdPOST) {
        // The loading flag is cleared both in the callback passed to userFindId and on every
        // collected result, so the button does not stay busy on any path that reaches either one.
        binding.sendButton.setLoading(true)
        loginVm.rRepo.userFindId(form) {
            binding.sendButton.setLoading(false)
        }.collect { result ->
            binding.sendButton.setLoading(false)
            if(result.result) {
                hideKeyboard()
                val loginId = result.loginId
                // A successful result with no login id only hides the keyboard; the sheet stays
                // open and no dialog is shown.
                if (loginId != null) {
                    // Calls from onClick build form.phone from a non-empty string, so the
                    // assertion holds for them.
                    val phone = form.phone!!
                    val dlg = AccountSendDialog(R.layout.dialog_account_sendemail).apply {
                        message = loginId
                        email = phone
                    }
                    dlg.show(requireActivity().supportFragmentManager, dlg.tag)
                    // Dismissal tolerates state loss because it runs inside an asynchronous
                    // collect that may finish after the fragment state is saved.
                    dismissAllowingStateLoss()
                }
            } else {
                // The first callback raises shareEvent (session expired) and closes the sheet; the second shows the
                // error text from the result.
                handleResult(result, {
                    vmMain.shareEvent.value = true
                    dismissAllowingStateLoss()
                }, {
                    showMessage(result.error)
                })
            }
        }
    }

    private suspend fun pwFind(form: UserFindPwEmailPOST) {
        binding.confirmButton.setLoading(true)
        loginVm.rRepo.userFindPwEmail(form) {
            binding.confirmButton.setLoading(false)
        }.collect { result ->
            binding.confirmButton.setLoading(false)
            if(result.result) {
                hideKeyboard()
                // The sheet closes only once the message helper invokes this callback.
                showMessageThen(getString(R.string.find_complete)) {
                    dismissAllowingStateLoss()
                }
            } else {
                handleResult(result, {
                    vmMain.shareEvent.value = true
                    dismissAllowingStateLoss()
                }, {
                    showMessage(result.error)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // lifecycleOwner lets bound observable data refresh the layout, and vmSettings exposes the
        // settings view model to layout expressions.
        binding.lifecycleOwner = this
        binding.sheet = this
        binding.vmSettings = settingsVm

        // The listener body is empty, so keyboard show and hide events trigger nothing here.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this) { }

        // Each watcher clears its field's error as soon as the field holds text again; emptying
        // the field does not bring the error back until onClick runs.
        binding.emailInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence?, before: Int, start: Int, count: Int) { }
            override fun afterTextChanged(text: Editable?) {
                if(binding.emailInput.text.toString().isNotEmpty()) binding.emailLayout.error = null
            }
        })

        binding.passwordInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                if(binding.passwordInput.text.toString().isNotEmpty()) binding.passwordLayout.error = null
            }
        })

        binding.codeInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                if(binding.codeInput.text.toString().isNotEmpty()) binding.codeLayout.error = null
            }
        })

        // Caps the login id at 25 characters and the email field at 50, with InputFormatFilter
        // placed first in each array.
        binding.passwordInput.setFilters(arrayOf(InputFormatFilter(2), InputFilter.LengthFilter(25)))
        binding.codeInput.setFilters(arrayOf(InputFormatFilter(3), InputFilter.LengthFilter(50)))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 아래는 확장된 상태로 시작하게 하는 부분 - 처음 아래에서 뜰때 바로 확장되도록 하기 위함
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
                isHideable = true
                this@AccountForgotSheet.isCancelable = true
                setPeekHeight(-1, true)

                // Any slide, even a short drag, hides the keyboard, and reaching STATE_HIDDEN
                // hides it once more so it does not outlive the sheet.
                addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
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
    }

    /**
     * Wires outside taps and hideability by hand. Dialog, window and design sheet are dereferenced
     * with !!, so calling this before the dialog is created throws.
     */
    override fun setCancelable(cancelable: Boolean) {
        val dialog = dialog!!
        val outSide = dialog.window!!.decorView.findViewById<View>(R.id.touch_outside)
        val sheet = dialog.window!!.decorView.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (cancelable) {
            //cancel this dialog fragment when user touch outside
            outSide.setOnClickListener { dialog.cancel() }
            BottomSheetBehavior.from(sheet!!).isHideable = true
        } else { //disable touch outside
            outSide.setOnClickListener(null)
            BottomSheetBehavior.from(sheet!!).isHideable = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key's release is consumed and dismisses the sheet; returning true stops
        // the default handling from also acting on it, while other keys and the key press return
        // false.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
        return dialog
    }

}
