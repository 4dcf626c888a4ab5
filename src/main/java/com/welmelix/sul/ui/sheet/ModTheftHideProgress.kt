/*
 * Callback object that hides the sheet's photo container when invoked.
 */
package com.welmelix.sul.ui.sheet

import android.view.View

class ModTheftHideProgress(private val sheet: TheftSheet) : () -> Unit {
    override fun invoke() {
        sheet.binding.photoContainer.visibility = View.GONE
    }
}
