/*
 * Mutable data class carrying one theft record's fields; only theftId is non-null.
 */
package com.welmelix.sul.repo.dto

/**
 * Coordinates and theftDt are held as strings, unparsed.
 */
data class UserTheftPUT(
    var theftId:String,
    var ucId:String?,
    var vehicleType:String?,
    var vehicleNum:String?,
    var vehicleBrand:String?,
    var vehicleModel:String?,
    var vehicleModelCode:String?,
    var theftDt:String?,
    var lat:String?,
    var lon:String?,
    var content:String?

)
