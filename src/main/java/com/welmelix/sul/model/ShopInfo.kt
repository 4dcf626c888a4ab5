/*
 * Immutable shop record with the id and coordinates as strings, optional status fields and a
 * parked flag.
 */
package com.welmelix.sul.model

data class ShopInfo(
    val shopId: String,
    val shopLat: String,
    val shopLng: String,
    val shopIsOpen: String?,
    val price: String?,
    val isParked: Boolean,
    val isTemp: String?
)
