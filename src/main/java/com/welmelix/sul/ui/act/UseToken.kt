/*
 * Requests a CASH use token for the given vehicle. On success, it stores the token in savedState
 * under "qrUse", sets paymentType to CASH and opens QrDialog. On failure, handleApiResult chooses
 * between raising shareEvent and showing the error.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.ui.dialog.QrDialog
import timber.log.Timber

suspend fun useToken(act: MainAct, vehicle:Vehicle){

    act.mainVM.useToken(
        UseTokenPOST(vehicle.ucId,"CASH")){
        // hide loading
        act.mainVM.setLoading(false)

    }.collect {token->
        act.mainVM.setLoading(false)
        if(token.result){
            act.mainVM.savedState["qrUse"]= token


            act.mainVM.paymentType="CASH"
            val dialog= QrDialog()
            // show throws IllegalStateException once the fragment manager has saved its state. The
            // dialog is then skipped and the exception is only logged.
            try {
                dialog.show(act.supportFragmentManager, dialog.tag)
            }catch (ex:IllegalStateException){
                Timber.d(ex)
            }
        }else{
            act.handleApiResult(
                token,
                {
                    act.mainVM.shareEvent.value=true

                },
                {
                    showError(act,token.error)
                }
            )
        }
    }
}
