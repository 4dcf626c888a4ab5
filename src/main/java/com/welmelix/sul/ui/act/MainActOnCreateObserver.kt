/*
 * When the observed flag is true, it launches logout collection in the activity's lifecycle scope.
 * A false value does nothing, and every true value starts a new collection.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class MainActOnCreateObserver(private val act: MainAct): (Boolean)->Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            act.lifecycleScope.launch {
                act.collectLogout()
            }
        }
    }
}
