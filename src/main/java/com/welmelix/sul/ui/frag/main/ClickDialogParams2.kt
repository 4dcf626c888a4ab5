/*
 * Builds Koin parameters for a dialog: two false flags followed by the localized payment-complete
 * message.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.R
import org.koin.core.parameter.parametersOf

class ClickDialogParams2(private val fragment: SettingsFrag) : ()-> Any {
    override fun invoke(): Any {
        return parametersOf(false,false,
            fragment.getString(R.string.payment_complete))
    }
}
