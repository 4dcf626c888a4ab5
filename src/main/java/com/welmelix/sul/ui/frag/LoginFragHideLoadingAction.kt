/*
 * Returns a lambda that, when run, clears the shared loading flag on vmMain.
 */
package com.welmelix.sul.ui.frag

val LoginFrag.hideLoadingAction: () -> Unit
    get() = { vmMain.setLoading(false) }
