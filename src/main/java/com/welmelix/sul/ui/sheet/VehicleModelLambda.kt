/*
 * Callback given to the model request; invoking it hides the sheet's loading frame.
 */
package com.welmelix.sul.ui.sheet

import android.view.View

internal class VehicleModelLambda(private val sheet:JoinSheet) : ()->Unit {

    override fun invoke() {
        sheet.binding.frameContainer.visibility= View.GONE
    }
}
