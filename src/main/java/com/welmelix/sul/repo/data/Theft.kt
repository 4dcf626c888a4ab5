/*
 * Holds one theft report as mutable, nullable strings: user ids, two sets of vehicle fields, theft
 * time, coordinates and content.
 */
package com.welmelix.sul.repo.data

/**
 * As a data class, equality and copy() cover every field, including lat and lon compared as text.
 */
data class Theft(
    var theftId: String?,
    var userId: String?,

    var ucId: String?,
    var ucVehicleType: String?,
    var ucVehicleNum: String?,

    var vehicleType: String?,
    var vehicleNum: String?,  //차량번호

    var vehicleBrand: String?,
    var vehicleModel: String?,  //차명
    var vehicleModelCode: String?,
    var vehicleModelCodeName: String?, // 이름
    var vehicleBrandCodeId: String?,
    var vehicleBrandCodeName: String?, // 이름
    var theftDt: String?, //도난일시
    var lat: String?,
    var lon: String?,
    var content: String?,
)
