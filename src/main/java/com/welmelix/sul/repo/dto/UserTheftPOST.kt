/*
 * Holds ten nullable string fields (ucId, vehicle details, theftDt, lat, lon, content), none with
 * defaults.
 */
package com.welmelix.sul.repo.dto

data class UserTheftPOST(
    var ucId: String?,
    var vehicleType: String?,
    var vehicleNum: String?,
    var vehicleBrand: String?,
    var vehicleModel: String?,
    var vehicleModelCode: String?,
    var theftDt: String?,
    var lat: String?,
    var lon: String?,
    var content: String?)
