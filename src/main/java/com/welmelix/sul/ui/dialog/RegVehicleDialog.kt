/*
 * Shows a dialog bound to itself and vmMain, whose buttons route through onClick.
 */
package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogRegVehicleBinding

/**
 * Asks the user to register a vehicle; confirming runs callback. Both buttons close the dialog.
 */
class RegVehicleDialog(private val callback: () -> Unit) :
    BaseBindingDialogFrag<DialogRegVehicleBinding>(R.layout.dialog_reg_vehicle) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a lifecycle owner set, LiveData in vmMain keeps updating the layout while the
        // dialog lives.
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vmMain = vmMain
        return binding.root
    }

    fun onClick(v: View) {
        // Dismisses first, then runs callback only when the view is the confirm button; any other
        // view only closes the dialog.
        dismissAllowingStateLoss()
        if (v == binding.confirmButton) callback()
    }
}
