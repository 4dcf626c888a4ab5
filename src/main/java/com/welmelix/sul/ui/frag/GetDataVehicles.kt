/*
 * Fetches the use list for the selected vehicle's ucId, or null when no vehicle is selected, and
 * collects it with useListResultCollector.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.repo.dto.UseListPOST

suspend fun LoginFrag.getDataVehicles() {
    vmSplash.fetchUseList(
        UseListPOST(
            1,
            999,
            "[0]",
            null,
            vmMain.selectedVehicle.value?.ucId,
            null,
            null,
            null
        ), useListResultHandler()
    )
        .collect(useListResultCollector())
}
