/*
 * Holds one record as a Kotlin data class with mutable, nullable properties, nearly all plain
 * strings, so dates, coordinates and prices are not parsed here. Equality and copy cover every
 * constructor property.
 */
package com.welmelix.sul.repo.data

/**
 * Only expanded and isSame have defaults (false), so every other property must be passed, even if
 * null.
 */
data class Uses(
    var useId: String?,
    var state: String?,
    var shopId: String?,
    var shopName: String?,
    var shopAddr: String?,
    var shopTel: String?,
    var shopLat: String?,
    var shopLon: String?,
    var ucId: String?,
    var vehicleType: String?,
    var vehicleNum: String?,
    var tempNum: String?,
    var strDt: String?,
    var endDt: String?,
    var ccsShopId: String?,
    var ccsDt: String?,
    var ccuDt: String?,
    var pkingPrice: String?,
    var pkingDc: String?,
    var pkingQrDc: String?,
    var crtDt: String?,
    var udtDt: String?,

    var shopType: String?,
    var useTime: String?,
    var strWeek: String?,
    var tempPayText: String?,
    var photos: List<Photo>?,
    var expanded: Boolean? = false,
    var isSame: Boolean? = false,

)
