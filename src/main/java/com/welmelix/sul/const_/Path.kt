package com.welmelix.sul.const_

/**
 * Wear message paths: the name of each is sent as the message path to the watch.
 */
enum class Path {
    VEHICLE, CONTENT, USE_TOKEN, LOGOUT, VEHICLE_LIST
}
