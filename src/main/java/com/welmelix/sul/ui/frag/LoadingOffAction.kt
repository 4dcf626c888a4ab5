/*
 * Callback that turns off the shared loading state; commuUserDoneAction returns one.
 */
package com.welmelix.sul.ui.frag

class LoadingOffAction(val frag:CommuFrag): () -> Unit {
    override fun invoke() {
        frag.vmMain.setLoading(false)
    }
}

fun commuUserDoneAction(frag: CommuFrag): () -> Unit = LoadingOffAction(frag)
