/*
 * Callback handed to repository calls; invoking it hides the sheet's progress indicator.
 */
package com.welmelix.sul.ui.sheet

internal class  UserCheckLambda(private val sheet: JoinSheet) : ()->Unit {

    override fun invoke() {
        sheet.dismissProgress()
    }
}
