/*
 * Holds one theft record, with its vehicle, time, location and content details as nullable
 * strings, alongside the status fields that BaseImpl declares.
 */
package com.welmelix.sul.repo.result

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * status fields, and every property stays mutable.
 */
data class TheftResult (
    var theftId: String?,
    var userId: String?,
    var ucId: String?,
    var ucVehicleType: String?,
    var ucVehicleNum: String?,
    var vehicleType: String?,
    var vehicleNum: String?,
    var vehicleBrand: String?,
    var vehicleModel: String?,
    var vehicleModelCode: String?,
    var vehicleModelCodeName: String?,
    var vehicleBrandCodeId: String?,
    var vehicleBrandCodeName: String?,
    var theftDt: String?,
    var lat: String?,
    var lon: String?,
    var content: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
): BaseImpl
