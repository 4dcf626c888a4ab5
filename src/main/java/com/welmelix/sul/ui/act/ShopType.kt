/*
 * Loads shop type codes, clears the loading flag through the callback, and on success publishes
 * the codes to tokenLiveData. On failure, handleApiResult chooses between raising shareEvent and
 * showing the error.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.binding.showError

suspend fun shopType(act:MainAct){

    act.splashVM.remoteRepo.codeShopTypes {
        // hide loading
        act.mainVM.setLoading(false)

    }.collect{token->
        if(token.result){
            act.mainVM.tokenLiveData.value=token.codes

        }  else{
            act.handleApiResult(
                token,
                {act.mainVM.shareEvent.value=true},
                {showError(act,token.error)}
            )
        }
    }
}
