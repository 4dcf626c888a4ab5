/*
 * Shows a progress dialog whose layout is bound to the dialog itself and to the shared main view
 * model.
 */
package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogPBinding

/**
 * Progress dialog shown while a request runs; the user cannot cancel it.
 */
class PDialog : BaseBindingDialogFrag<DialogPBinding>(R.layout.dialog_p) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With isCancelable false, neither the back key nor a touch outside closes it; only code
        // can dismiss it.
        isCancelable = false
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vmMain = vmMain
        return binding.root
    }
}
