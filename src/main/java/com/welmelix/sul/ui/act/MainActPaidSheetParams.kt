/*
 * Packs the paid-check result and then useId into Koin parameters for the PaySheet definition. The
 * definition has to read them in this same order.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.repo.result.UsePaidCheckResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class MainActPaidSheetParams(
    private val result: UsePaidCheckResult,
    private val useId: String
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(result, useId)
    }

}
