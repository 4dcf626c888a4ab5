/*
 * Callback that sets the view model's shareEvent flag to true.
 */
package com.welmelix.sul.ui.frag

class ShareEventOnAction(val frag:CommuFrag): () -> Unit {
    override fun invoke() {
        frag.vmMain.shareEvent.value = true
    }
}
