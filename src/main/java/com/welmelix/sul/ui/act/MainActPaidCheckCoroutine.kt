/*
 * Runs the repository's paid check for useId, passing a callback that clears loading and
 * collecting the results into the sheet-opening collector.
 */
package com.welmelix.sul.ui.act

internal suspend fun MainAct.paidCheck(useId: String) {
    mainVM.rRepo.paidCheck(useId, MainActPaidCheckReset(this))
        .collect(MainActPaidCheckCollector(this, useId))
}
