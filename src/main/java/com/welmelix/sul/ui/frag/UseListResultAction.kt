package com.welmelix.sul.ui.frag

internal class UseListResultAction(
    private val frag: LoginFrag
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Clears the main view model's loading state when invoked.
     */
    override fun invoke() {
        frag.vmMain.setLoading(false)
    }

}
