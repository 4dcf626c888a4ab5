/*
 * Shows a confirmation dialog that sends a find-ID request for an email the caller supplies, then
 * closes. The left button only dismisses the dialog. The right button posts a UserFindIdPOST and
 * shows the progress button's loading state while the repository flow runs. Unsuccessful results
 * go to handleResult. The caller sets message and email before the view is created, and onStart
 * sizes the window.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.binding.showMessage
import com.welmelix.sul.databinding.DialogAccountSendBinding
import com.welmelix.sul.repo.dto.UserFindIdPOST
import kotlinx.coroutines.launch

class AccountSendDialog(layoutId:Int = R.layout.dialog_account_send) : BaseBindingDialogFrag<DialogAccountSendBinding>(layoutId){
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Title text, read once in onCreateView, so later changes are not shown.
     */
    var message: String? = null
    /**
     * Passed as is, possibly null, into the request body when the right button is pressed.
     */
    var email: String? = null


    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_left -> {
                dismissAllowingStateLoss()
            }

            R.id.btn_right -> {
                val post = UserFindIdPOST(email)
                // Loading is switched off both in the lambda handed to userFindIdSend and again on
                // each collected result.
                binding.progressButton.setLoading(true)
                lifecycleScope.launch {
                    loginVm.rRepo.userFindIdSend(post) {
                        binding.progressButton.setLoading(false)
                    }.collect { res ->
                        binding.progressButton.setLoading(false)
                        // Only a false result goes through handleResult. Its two lambdas either
                        // set vmMain.findIdSent and close, or show res.error and close. The
                        // dismiss after this block runs for every emitted result, whatever its
                        // value.
                        if (!res.result) {
                            handleResult(res,
                                {
                                    vmMain.findIdSent.value = true
                                    dismissAllowingStateLoss()
                                },
                                {
                                    showMessage(res.error)
                                    dismissAllowingStateLoss()
                                })
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.attributes?.windowAnimations = R.style.Animation_Custom
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            lifecycleOwner = this@AccountSendDialog
            dialog = this@AccountSendDialog
            vmMain = this@AccountSendDialog.vmMain
            titleText.text = message
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The width is 85% of the screen, so a 1080 px wide screen gives 918 px, and the height
        // wraps the content.
        val widthPixel = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val heightPixels = resources.displayMetrics.heightPixels
        dialog!!.window?.setLayout(
            widthPixel,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The transparent window background leaves only the layout's own drawing visible.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
