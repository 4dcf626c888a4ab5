/*
 * Mutable data class of vehicle fields, every one of them nullable.
 */
package com.welmelix.sul.repo.dto

/**
 * vehicleRegFile and vehicleRegKey default to null, so callers may omit both.
 */
data class UserVehiclePOST(
    var vehicleType: String?,
    var vehicleNum: String?,
    var vehicleBrand: String?,
    var vehicleModel: String?,
    var vehicleModelCodeId: String?,
    var vehicleRegFile: String? = null,
    var vehicleRegKey: String? = null,
)
