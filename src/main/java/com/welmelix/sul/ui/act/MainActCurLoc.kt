package com.welmelix.sul.ui.act

internal suspend fun collectCurLoc(activity: MainAct) {
    activity.mapVM.getLocationFlow(activity).collect { loc ->
        // Always update UI
        activity.mapVM.locationLiveData.value = loc

        // Only persist the location if 500 ms have passed since the last save
        if ((System.currentTimeMillis() - activity.lastTimestamp) >= 500L) {
            // The timestamp resets before the null check, so a null location also starts a new 500
            // ms window.
            activity.lastTimestamp = System.currentTimeMillis()
            loc?.let {
                activity.prefRepo.putLastLat(it.latitude.toString())
                activity.prefRepo.putLastLng(it.longitude.toString())
                activity.mapVM.locationLiveData.value = it
            }
        }
    }
}
