/*
 * Opens the payment sheet when a paid check succeeds with state READY or FAILED. An unsuccessful
 * result, or any other state, shows nothing.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.welmelix.sul.ui.sheet.PaySheet
import kotlinx.coroutines.flow.FlowCollector

internal class MainActPaidCheckCollector(
    private val act: MainAct,
    private val useId: String
) : FlowCollector<UsePaidCheckResult> {

    override suspend fun emit(result: UsePaidCheckResult) {
        if (result.result) {
            when (result.state) {

                "READY", "FAILED" -> {
                    // The sheet is resolved from Koin on first access, which happens on the very
                    // next line. It gets this result and useId as its parameters.
                    val sheet: PaySheet by lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                        MainActPaidSheetLazy(act, MainActPaidSheetParams(result, useId))
                    )
                    sheet.show(act.supportFragmentManager, sheet.tag)
                }

            }
        }
    }

}
