package com.welmelix.sul.ui.sheet

import com.welmelix.sul.repo.dto.UserTheftPUT

/**
 * Suspends until the flow from userRepo.theft completes, and each emitted result goes to
 * ModTheftCollector.
 */
internal suspend fun modTheft(sheet: TheftSheet, put: UserTheftPUT) {
    sheet.settingsVm.userRepo.theft(put, ModTheftHideProgress(sheet))
        .collect(ModTheftCollector(sheet))
}
