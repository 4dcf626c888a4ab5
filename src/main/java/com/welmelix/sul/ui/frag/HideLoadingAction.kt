/*
 * Callback that clears the fragment's loading flag; repository calls receive it.
 */
package com.welmelix.sul.ui.frag

class HideLoadingAction(private val frag: CommuFrag) : () -> Unit {
    override fun invoke() {
        frag.vmMain.setLoading(false)
    }
}
