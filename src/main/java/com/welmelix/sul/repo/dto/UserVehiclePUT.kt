/*
 * Holds vehicle fields keyed by a required ucId; all other fields may be null, and the last two
 * default to null so callers can omit them.
 */
package com.welmelix.sul.repo.dto

data class UserVehiclePUT(
    var ucId: String,
    var vehicleType: String?,
    var vehicleNum: String?,
    var vehicleBrand: String?,
    var vehicleModel: String?,
    var vehicleModelCodeId: String?,
    var vehicleRegFile: String? = null,
    var vehicleRegKey: String? = null
)
