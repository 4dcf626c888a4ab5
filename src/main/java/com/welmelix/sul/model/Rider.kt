package com.welmelix.sul.model

/**
 * A rider's last known position, as the server sends it.
 */
data class Rider(val riderLatitude: String?, val riderLongtitude: String?)
