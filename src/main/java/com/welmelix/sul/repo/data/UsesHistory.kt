/*
 * Holds one usage record as nineteen nullable properties, with the generated equals, hashCode,
 * copy and toString that Kotlin gives every data class.
 */
package com.welmelix.sul.repo.data

/**
 * Every property is a mutable, nullable var with no default, so each constructor call must pass
 * all nineteen arguments. Times and prices are stored as unparsed strings.
 */
data class UsesHistory(
    var useId:String?,
    var shopId:String?,
    var shopType:String?,
    var shopName:String?,
    var shopAddr:String?,
    var shopTel:String?,
    var ucId:String?,
    var strDt:String?,
    var endDt:String?,
    var useTime:String?,
    var ccsShopId:String?,
    var ccsDt:String?,
    var ccuDt:String?,
    var pkingPrice:String?,
    var pkingDc:String?,
    var state:String?,
    var strWeek:String?,
    var tempPayText:String?,
    var photos:List<UseHistoryPhoto>?
    )
