/*
 * Loads the data for the tab that CommuFrag selects. When on is true, it fetches all of the user's
 * comments into vmMap.commuMyListComments; otherwise it runs coMyContent.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.binding.showMessageDialog
import kotlinx.coroutines.launch

class CommentTabListener(private val frag: CommuFrag) : (Boolean) -> Unit {
    override operator fun invoke(on: Boolean): Unit = with(frag) {
        vmMain.setLoading(true)
        // Both branches run in the fragment's lifecycleScope, so the work is cancelled when that
        // lifecycle ends.
        if (on) lifecycleScope.launch {
            // all of the user's comments in a single page
            vmMap.reportRepo.commuUserComment(
                null, 1, 9999,
                { vmMain.setLoading(false) }
            ).collect { result ->
                vmMain.setLoading(false)
                if (result.result) {
                    // A null comment list is stored as an empty list, so this path never stores
                    // null.
                    vmMap.commuMyListComments = result.comments ?: emptyList()
                } else handleApiResult(
                    result,
                    onCustom = { vmMain.retryEvent.value = true },
                    onError = { showMessageDialog(message = result.error) }
                )
            }
        } else {
            vmMain.setLoading(true)
            lifecycleScope.launch { coMyContent() }
        }
    }
}
