/*
 * Lets the user change their account email in a bottom sheet. onClick validates the typed address
 * and, only when it passes, shows the button as loading and launches emailChg in the fragment's
 * lifecycle scope. emailChg collects the repository result. On success it writes the new address
 * into the main and settings view models and the preference store, then shows a message and
 * dismisses. Focus changes on the field validate on blur and clear the error on focus; otherwise
 * the sheet behaves like the other expanded, self-dismissing sheets.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.dismissWhenHidden
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.SheetEmailChgBinding
import com.welmelix.sul.repo.dto.UserEmailPUT
import com.welmelix.sul.ui.frag.InputFormatFilter
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import timber.log.Timber

class EmailChgSheet: BaseBindingBottomSheetDialogFrag<SheetEmailChgBinding>(R.layout.sheet_email_chg), View.OnFocusChangeListener {

    companion object{
        const val ZERO = 0
    }

    fun onClick(view: View){
        if (view.id == R.id.submit_button){
            val email = binding.emailInput.text.toString()
            // Empty input and input failing DUtils.isValidEmail get different messages, but whenever a
            // message exists the field shows email_invalid_text; the message only decides whether
            // to submit.
            val message = if (email.isEmpty()){
                getString(R.string.email_empty_text)
            }
            else if (!DUtils.isValidEmail(email))
                getString(R.string.email_inc_text)
            else {
                // Only a passing address clears the field's error, and the empty string returned
                // here is what marks the input as sendable.
                binding.emailLayout.error = null
                ""
            }
            var error = ""
            if (!TextUtils.isEmpty(message)){
                binding.emailLayout.error = getString(R.string.email_invalid_text)
                error = message
            }

            // If the field had focus, this sends it through onFocusChange, whose blur check sets
            // the same email_invalid_text for an invalid address, so both paths leave one message.
            binding.emailLayout.clearFocus()

            // Example: an empty field gives email_empty_text, so the layout shows
            // email_invalid_text, error is non-blank, and no request is made.
            if(error.isBlank()){

                val user = UserEmailPUT(
                    email = email)
                // Loading is turned on before the coroutine starts and turned off both by the
                // callback given to userEmail and by each collected result.
                binding.submitButton.setLoading(true)
                // lifecycleScope cancels the request if the fragment is destroyed before it
                // finishes.
                lifecycleScope.launch {
                    emailChg(user)
                }
            }
        }
    }

    private suspend fun emailChg(user: UserEmailPUT){
        settingsVm
            .userRepo
            .userEmail(user){
                binding.submitButton.setLoading(false)
            }
            .collect { result ->
                binding.submitButton.setLoading(false)
                if (result.result){
                    // Local copies of the address change only when the request succeeded and the
                    // sent email is non-null; the sheet closes only after the success message,
                    // through showMessageThen.
                    user.email?.let {
                        vmMain.userResult.value?.email = it
                        settingsVm.myEmail = it
                        prefRepo.putLoginEmail(it)
                        hideKeyboard(requireActivity(), binding.emailInput)

                        showMessageThen(
                            getString(R.string.change_email_succ_text)){
                            dismissAllowingStateLoss()
                        }
                    }
                }
                else{
                    // handleResult chooses between two callbacks: one raises vmMain.shareEvent and
                    // closes the sheet, the other shows result.error and leaves the sheet open.
                    handleResult(
                        result,
                        {
                            vmMain.shareEvent.value = true
                            dismissAllowingStateLoss()
                        },
                        { showMessage(result.error) })
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(
                DialogKeyListener(this@EmailChgSheet, 8)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {}
            .also {
                it.lifecycleOwner = this
                it.sheet = this
                it.vmSettings = settingsVm
                it.prefRepo = prefRepo
            }

        binding.emailInput.apply {
            // onFocusChange below reacts only when the view's id is chgEmail.
            onFocusChangeListener = this@EmailChgSheet
            // Both filters apply to every edit; LengthFilter keeps the field at 50 characters at
            // most, and InputFormatFilter(6) runs alongside it.
            filters = arrayOf(
                InputFormatFilter(6),
                InputFilter.LengthFilter(50)
            )
        }
        // The listener is registered with this fragment as lifecycle owner, so it is removed when
        // that lifecycle ends.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this, ExpandOnKeyboardHideListener(binding, this, 0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            isHideable = true
            isCancelable = true
            setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT,true)
            addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback(){

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset <= -1f) dismissWhenHidden()
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Timber.d(newState.toString())
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        dismissWhenHidden()
                }
            })
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        dialog!!.apply {
            // The touch-outside and bottom-sheet views are looked up through the Material
            // library's own R ids; the !! calls need the dialog and its window to exist.
            val touchOutside = window!!.decorView
                .findViewById<View>(com.google.android.material.R.id.touch_outside)
            val design_bottom_sheet = window!!.decorView
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (cancelable) {
                touchOutside.setOnClickListener(DialogClickListener(this, 7))
                BottomSheetBehavior.from(design_bottom_sheet).isHideable = true
            } else {
                touchOutside.setOnClickListener(null)
                BottomSheetBehavior.from(design_bottom_sheet).isHideable = false
            }

        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(v.id){
            R.id.chgEmail -> {
                // Leaving the field with an invalid address shows the error; entering it clears
                // any error, so the error stays hidden while the user edits.
                if (!hasFocus){
                    val email = binding.emailInput.text.toString()
                    if (!DUtils.isValidEmail(email))
                        binding.emailLayout.error = getString(R.string.email_invalid_text)
                }
                else{
                    binding.emailLayout.error = null
                }
            }
        }
    }

}
