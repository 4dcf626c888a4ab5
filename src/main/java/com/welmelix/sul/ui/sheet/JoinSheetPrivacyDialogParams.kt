package com.welmelix.sul.ui.sheet

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * WebViewDialog parameters for the privacy policy: only the second flag set and no url.
 */
object JoinSheetPrivacyDialogParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(false, true, null)
}
