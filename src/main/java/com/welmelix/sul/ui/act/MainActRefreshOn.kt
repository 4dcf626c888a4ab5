/*
 * Callback that sets the main view model's refreshRequest to true.
 */
package com.welmelix.sul.ui.act

class MainActRefreshOn(val act: MainAct) :()->Unit {
    override fun invoke() {
        act.mainVM.refreshRequest.value = true
    }
}
