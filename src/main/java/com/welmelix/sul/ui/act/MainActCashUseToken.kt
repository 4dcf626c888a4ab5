/*
 * Requests a cash-type token for the vehicle's ucId and handles each emitted response in the
 * activity's lifecycle scope.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import kotlinx.coroutines.launch

fun MainAct.useCashToken(vehicle: Vehicle) {
    lifecycleScope.launch {
        mainVM
            .useToken(
                UseTokenPOST(
                    vehicle.ucId,
                    "CASH"
                )
            ) {

            }
            .collect {

                if (it.result) {

                    // A successful response is stored in saved state under the qrUse key.
                    mainVM.savedState["qrUse"] = it

                } else {

                    showError(error = it.error)
                    // The flag is nullable, so it is compared with true: null counts as not
                    // expired and leaves shareEvent unchanged.
                    if (it.isTokenExpired == true) {
                        mainVM.shareEvent.value = true
                    }
                }
            }
    }

}
