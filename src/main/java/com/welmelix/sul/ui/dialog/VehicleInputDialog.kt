package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogVehicleInputBinding

/**
 * Lets the user type a brand (only withType) and a model that the lists do not hold. The second
 * button keeps them in vmMain.dismissEvent / navigateEvent; both buttons close the dialog.
 */
class VehicleInputDialog(private val withType: Boolean = false) :
    BaseBindingDialogFrag<DialogVehicleInputBinding>(R.layout.dialog_vehicle_input) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.isBrand = withType
        binding.vmMain = vmMain
        return binding.root
    }

    fun onClick(v: View) {
        if (v == binding.secondButton) {
            if (withType) vmMain.dismissEvent.value = binding.firstInput.text.toString()
            vmMain.navigateEvent.value = binding.secondInput.text.toString()
        }
        dismissAllowingStateLoss()
    }
}
