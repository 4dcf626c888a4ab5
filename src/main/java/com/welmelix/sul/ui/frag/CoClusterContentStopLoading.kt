/*
 * A reusable callback that turns off the refresh button's loading state, ignoring an
 * IllegalStateException from reaching the binding.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.databinding.FragCommuBinding

internal class CoClusterContentStopLoading(private val frag: CommuFrag) : () -> Unit {
    override fun invoke() {
        try { (frag.binding as FragCommuBinding).refreshButton.setLoading(false) } catch (_: IllegalStateException) { }
    }
}
