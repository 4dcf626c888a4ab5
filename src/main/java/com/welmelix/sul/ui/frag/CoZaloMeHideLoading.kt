/*
 * Wraps the fragment as a no-argument callback that switches off the main loading indicator.
 */
package com.welmelix.sul.ui.frag

internal class CoZaloMeHideLoading(private val fragment: LoginFrag) : (() -> Unit) {
    override fun invoke() {
        fragment.vmMain.setLoading(false)
    }
}

fun LoginFrag.zaloMeErrorHandler(): () -> Unit = CoZaloMeHideLoading(this)
