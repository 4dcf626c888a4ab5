/*
 * Callback that shows the error carried by a token-use result as a toast.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.binding.showErrorToast
import com.welmelix.sul.repo.result.UseTokenResult

class MainActShowError(val act: MainAct,val result:UseTokenResult) :()->Unit {
    override fun invoke() {
        showErrorToast(act, result.error)
    }
}
