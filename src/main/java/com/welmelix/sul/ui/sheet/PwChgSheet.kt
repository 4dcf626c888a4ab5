/*
 * A bottom sheet where the user changes their password with three fields: old, new and
 * confirmation. onCreateView binds the sheet, the settings view model and one shared focus
 * listener, and adds text watchers, input filters and a keyboard visibility listener. onClick
 * checks the fields in a fixed order and then sends UserPwPUT through settingsVm inside
 * lifecycleScope. On success it saves the login password, asks the user to confirm, and may
 * refresh the token through vmMain before dismissing. onViewCreated and setCancelable set how the
 * sheet expands, hides and reacts to outside taps. Every handler reads binding with !!, so they
 * expect the view to exist.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.SheetPwChgBinding
import com.welmelix.sul.repo.dto.UserPwPUT
import com.welmelix.sul.ui.frag.InputFormatFilter
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class PwChgSheet  : BaseBindingBottomSheetDialogFrag<SheetPwChgBinding>(R.layout.sheet_pw_chg), View.OnFocusChangeListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Key events on the dialog are passed to DialogKeyListener, which is built from this
            // sheet and the value 14.
            setOnKeyListener(DialogKeyListener(this@PwChgSheet,14))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base class is ignored and binding!!.root is returned instead,
        // so binding must be set once super returns or the method throws.
        super.onCreateView(inflater, container, savedInstanceState)

        binding?.lifecycleOwner = this
        // Exposing the sheet to the layout lets layout expressions reach its members, such as
        // onClick.
        binding?.sheet = this
        binding?.vmSettings= settingsVm

        // One listener serves all three fields, and onFocusChange tells them apart by view id.
        binding?.oldPwInput?.onFocusChangeListener = this
        binding?.newPwInput?.onFocusChangeListener = this
        binding?.confirmPwInput?.onFocusChangeListener = this

        binding?.newPwInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


                // The mismatch error shows only once the confirmation has text, so typing the new
                // password first never flags an empty confirmation field. For example, new "abc"
                // with confirm "" clears the error, and new "abc" with confirm "abd" sets it.
                if (binding!!.confirmPwInput.text.toString().isNotEmpty() &&
                    (binding!!.newPwInput.text.toString() != binding!!.confirmPwInput.text.toString())) {
                    // 확인 값이 잘못돠일 때
                    binding!!.confirmPwLayout.error = getString(R.string.ALERT_SIGNUP_NOT_MATCH)
                } else {
                    binding!!.confirmPwLayout.error = null
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding?.confirmPwInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


                // There is no empty check here, so clearing the confirmation while the new
                // password still has text shows the mismatch. Only equal texts, including both
                // empty, clear it.
                if (binding!!.newPwInput.text.toString() != binding!!.confirmPwInput.text.toString()) {
                    // 확인 값이 잘못돠일 때
                    binding!!.confirmPwLayout.error = getString(R.string.ALERT_SIGNUP_NOT_MATCH)
                } else {
                    binding!!.confirmPwLayout.error = null
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Each field gets its own InputFormatFilter code together with a hard limit of 20
        // characters, and LengthFilter cuts off longer typed or pasted text.
        binding?.oldPwInput?.filters= arrayOf(
            InputFormatFilter(13),
            InputFilter.LengthFilter(20)
        )
        binding?.newPwInput?.filters = arrayOf(
            InputFormatFilter(14),
            InputFilter.LengthFilter(20)
        )
        binding?.confirmPwInput?.filters =  arrayOf(
            InputFormatFilter(15),
            InputFilter.LengthFilter(20)
        )



        // Passing this fragment as the lifecycle owner lets the library drop the listener when the
        // fragment's lifecycle ends.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            this,
            ExpandOnKeyboardHideListener(binding!!, this, 3)
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Only the first failed check is reported on each click, in this order: old empty, new
     * invalid, confirmation invalid, mismatch. If the old field is empty and the new one is
     * invalid, only the old field is flagged.
     */
    fun onClick(v: View){
        when(v.id){
            R.id.submit_btn->{
                val oldPw = binding!!.oldPwInput.text.toString()
                val newPw = binding!!.newPwInput.text.toString()
                val confirmPw = binding!!.confirmPwInput.text.toString()

                if (oldPw.isEmpty()){
                    // The error is a single space because TextInputLayout clears the error state
                    // for null or empty text. This marks the field without showing a message.
                    binding!!.oldPwLayout.error = " "
                    binding!!.oldPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                } else if (!DUtils.isValidPassword(newPw)) {
                    binding!!.newPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                    binding!!.newPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                } else if (!DUtils.isValidPassword(confirmPw)) {
                    binding!!.confirmPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                    binding!!.confirmPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                }else  {
                    // This is reached only when both passwords are valid. A mismatch marks both
                    // layouts and returns before any request is made.
                    if(newPw!=confirmPw){
                        binding!!.newPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                        binding!!.confirmPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                        binding!!.newPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                        binding!!.confirmPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                        return
                    }
                    // The trailing lambda given to userPwPUT also sets loading to false. The
                    // failure branch resets it too, and on success it is reset only after a token
                    // refresh.
                    binding!!.submitBtn.setLoading(true)
                    val dto =  UserPwPUT(oldPw,newPw)
                    lifecycleScope.launch {
                        settingsVm.userPwPUT(dto) {
                            binding!!.submitBtn.setLoading(false)
                        }.collect {
                            if (it.result) {
                                hideKeyboard()
                                // The loginPw from the request DTO is stored only when it is not
                                // null.
                                dto.loginPw?.let {
                                    prefRepo.putLoginPw(it)
                                }

                                // The positive button refreshes the token before dismissing, while
                                // the negative button dismisses at once without a refresh.
                                val message = getString(R.string.RULE_RESET_PW_SUCCESS_MSG)
                                MaterialAlertDialogBuilder(requireActivity())
                                    .setMessage(message)
                                    .setPositiveButton(getString(R.string.BTN_OK)) { _, _ ->
                                        lifecycleScope.launch {
                                            // Every emission ends loading and dismisses the sheet,
                                            // whatever the result, but a new token is stored only
                                            // when the refresh succeeds.
                                            vmMain.refreshToken().collect {
                                                binding!!.submitBtn.setLoading(false)
                                                if(it.result) prefRepo.putToken(it.token)
                                                dismissAllowingStateLoss()
                                            }
                                        }
                                    }.setNegativeButton(getString(R.string.BTN_CANCEL)) { _, _ ->
                                        dismissAllowingStateLoss()
                                    }
                                    .show()
                            } else {
                                binding!!.submitBtn.setLoading(false)
                                // handleResult gets two callbacks: one sets vmMain.shareEvent to
                                // true and closes the sheet, and the other shows the returned
                                // error text.
                                handleResult(it,{
                                    vmMain.shareEvent.value = true
                                    dismissAllowingStateLoss()
                                },{
                                    showMessage(it.error)
                                })
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Gaining focus clears a field's error and tints its end icon with MainHighlight, and failing
     * a check tints it white. The new and confirmation fields are also checked when they lose
     * focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.old_pw_input -> {
                if (hasFocus) {
                    binding!!.oldPwLayout.error = null
                    binding!!.oldPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(),
                        R.color.MainHighlight))
                }
            }
            R.id.new_pw_input -> {
                if (!hasFocus) {
                    if (!DUtils.isValidPassword(binding!!.newPwInput.text.toString())){
                        binding!!.newPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                        binding!!.newPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                    }
                } else {
                    binding!!.newPwLayout.error = null
                    binding!!.newPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(),
                        R.color.MainHighlight))
                }
            }
            R.id.confirm_pw_input -> {
                // On blur, the mismatch check comes before the format check, and a mismatch leaves
                // the icon tint unchanged. An empty confirmation falls through to isValidPassword.
                if (!hasFocus) {
                    if (binding!!.confirmPwInput.text.toString().isNotEmpty() &&
                        (binding!!.newPwInput.text.toString() != binding!!.confirmPwInput.text.toString())) {
                        // 확인 값이 잘못돠일 때
                        binding!!.confirmPwLayout.error = getString(R.string.ALERT_SIGNUP_NOT_MATCH)
                    } else if (!DUtils.isValidPassword(binding!!.confirmPwInput.text.toString())){
                        binding!!.confirmPwLayout.error =  getString(R.string.ALERT_SIGNUP_INVALID_INPUT)
                        binding!!.confirmPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.white))
                    }
                } else {
                    // While the user is editing, a mismatch stays visible, and the error is
                    // cleared only when the texts match or the field is empty.
                    if (binding!!.confirmPwInput.text.toString().isNotEmpty() &&
                        (binding!!.newPwInput.text.toString() != binding!!.confirmPwInput.text.toString())) {
                        // 확인 값이 잘못돠일 때
                        binding!!.confirmPwLayout.error = getString(R.string.ALERT_SIGNUP_NOT_MATCH)
                    } else {
                        binding!!.confirmPwLayout.error = null
                        binding!!.confirmPwLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(),
                            R.color.MainHighlight))
                    }

                }
            }
        }
    }

    companion object{
        const val defaultValue = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded and can be dragged or swiped away. If the dialog is not a
        // BottomSheetDialog, none of this setup runs.
        val dialog = dialog as? BottomSheetDialog
        val bottomSheetBehavior = dialog?.behavior
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = true

            bottomSheetBehavior.isHideable = true

            // Assigning isCancelable calls the overridden setCancelable below, which needs the
            // dialog's window. That works here because the dialog exists by onViewCreated.
            isCancelable = true

            // MATCH_PARENT is -1, the same value as BottomSheetBehavior.PEEK_HEIGHT_AUTO, so this
            // asks for an automatic peek height and animates the change.
            bottomSheetBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT, true)
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        hideKeyboard()
                    }
                }

                // Any drag movement hides the keyboard, not only a drag that ends with the sheet
                // hidden.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    hideKeyboard()
                }
            })
        }
    }

    /**
     * This looks up Material's touch_outside and design_bottom_sheet views in the dialog's window.
     * requireNotNull throws if the dialog or its window does not exist yet. super is never called,
     * so DialogFragment's own cancelable flag is left as it was.
     */
    override fun setCancelable(cancelable: Boolean) {
        val dialog = requireNotNull(dialog)
        val window = requireNotNull(dialog.window)
        val touchOutsideView = window.decorView.findViewById<View>(com.google.android.material.R.id.touch_outside)
        val bottomSheet = window.decorView.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (cancelable) {
            // Outside taps go to DialogClickListener, built from the dialog and the value 10, and
            // the sheet can be swiped away.
            touchOutsideView.setOnClickListener(DialogClickListener(dialog,10))
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        } else {
            // When not cancelable, outside taps do nothing and the sheet cannot be swiped to
            // hidden.
            touchOutsideView.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheet).isHideable = false
        }
    }
}
