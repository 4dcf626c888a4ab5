/*
 * Wraps a comment fetch result so its error message can be shown later through a no-argument
 * callback.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.repo.result.commu.CommuUserCommentGETResult

class ErrorMessageAction(val frag:CommuFrag,val result:CommuUserCommentGETResult): () -> Unit {
    override fun invoke() {
        showErrorMessage(frag,result.error)
    }
}
