/*
 * This callback turns off the view model's loading state and is handed to the repository's paid
 * check.
 */
package com.welmelix.sul.ui.act

internal class MainActPaidCheckReset(private val act: MainAct): () -> Unit {

    override fun invoke() {
        act.mainVM.setLoading(false)
    }

}
