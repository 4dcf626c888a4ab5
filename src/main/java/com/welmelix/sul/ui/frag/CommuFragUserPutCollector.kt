/*
 * Collects the result of saving the user profile: success launches a coroutine to reload the
 * community user, and failure goes to handleApiResult with retry and error-display actions.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.repo.result.BaseResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CommuFragUserPutCollector(private val frag: CommuFrag) : FlowCollector<BaseResult> {
    override suspend fun emit(value: BaseResult) {

        if (value.result) {
            frag.lifecycleScope.launch {
                CommuFrag.coCommuUser(frag)
            }
        } else {
            // Loading is cleared here only on failure; the success path does not touch it.
            frag.vmMain.setLoading(false)

            frag.handleApiResult(
                value,
                RetryAction(frag),
                ShowErrorAction(frag, value)
            )
        }

    }

}

/** After the profile is saved it is loaded again. */
fun commuUserFlowCollector(frag: CommuFrag) = CommuFragUserPutCollector(frag)
