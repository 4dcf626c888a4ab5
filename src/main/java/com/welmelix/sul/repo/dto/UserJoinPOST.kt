/*
 * Mutable holder for a join request's login, contact, license and vehicle values.
 */
package com.welmelix.sul.repo.dto

data class UserJoinPOST (
    var loginType : String?,
    var loginId : String?,
    var loginPw : String?,
    var scId : String?,
    var email : String?,
    var referralPhone: String?=null,
    var licenseFile: String?=null,
    var vehicleType: String?=null,
    var vehicleNum: String?=null,
    var vehicleBrand: String?=null,
    var vehicleModel: String?=null,
    var vehicleModelCodeId: String?=null,
    var vehicleRegFile: String?=null
)
