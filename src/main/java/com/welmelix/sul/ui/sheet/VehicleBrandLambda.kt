/*
 * Callback given to the brand request; invoking it hides the sheet's loading frame.
 */
package com.welmelix.sul.ui.sheet

import android.view.View

internal class VehicleBrandLambda(private val owner:JoinSheet) : ()->Unit {

    override fun invoke() {
        owner.binding.frameContainer.visibility= View.GONE
    }
}
