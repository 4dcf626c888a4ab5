/*
 * Error callback bound to one result; when invoked, it shows that result's error through the
 * fragment.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.result.BaseResult

class ShowErrorAction(private val frag: CommuFrag, private val result: BaseResult) :
    Function0<Unit> {
    override fun invoke() {
        frag.showError(result.error)
    }
}
