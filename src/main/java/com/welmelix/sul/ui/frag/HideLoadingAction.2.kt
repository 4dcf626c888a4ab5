package com.welmelix.sul.ui.frag

/**
 * Clears the loading state, for callers that expect a no-argument function.
 */
class HideLoadingAction(private val frag: CommuFrag) : Function0<Unit> {
    override fun invoke() {
        frag.vmMain.setLoading(false)
    }
}
