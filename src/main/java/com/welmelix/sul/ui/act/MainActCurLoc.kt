package com.welmelix.sul.ui.act

internal suspend fun collectCurLoc(activity: MainAct) {
    activity.getMapVM().locationUpdates(activity).collect { loc ->
        // Always update UI
        activity.getMapVM().currentLocation.value = loc

        // Only persist the location if 500 ms have passed since the last save
        if ((System.currentTimeMillis() - activity.lastTimestamp) >= 500L) {
            // The timestamp resets before the null check, so a null location also starts a new 500
            // ms window.
            activity.lastTimestamp = System.currentTimeMillis()
            loc?.let {
                activity.getPrefRepo().putLastLat(it.latitude.toString())
                activity.getPrefRepo().putLastLng(it.longitude.toString())
                activity.getMapVM().currentLocation.value = it
            }
        }
    }
}
