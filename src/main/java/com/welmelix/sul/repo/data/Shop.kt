/*
 * Holds one shop's record as nullable strings, including numeric-looking values such as
 * coordinates, counts and prices, plus an optional photo list, and can be passed between Android
 * components as a Parcelable.
 */
package com.welmelix.sul.repo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these constructor properties, so Photo must also be a
 * type Parcelize can write.
 */
@Parcelize
data class Shop (
    var shopId: String?,
    var shopName: String?,
    var shopType: String?,
    var maxCarPking: String?,  // 최대 차량 수
    var carPking: String?,
    var maxMcPking: String?,
    var mcPking: String?,
    var managerName: String?,
    var managerTel: String?,
    var tel: String?,
    var address: String?,
    var lat: String?,
    var lon: String?,
    var distance:String?,
    var isOpen: String?,   // 열려있는지 닫혀있는지
    var optWeek0: String?,
    var optWeek1: String?,
    var optWeek2: String?,
    var optWeek3: String?,
    var optWeek4: String?,
    var optWeek5: String?,
    var optWeek6: String?,
    var openDt: String?,
    var closeDt: String?,
    var price: String?,
    var icon: String?,
    var tempPayPhoto: String?,
    var tempPayText: String?,
    var isTemp: String?,
    var carPrice: String?,
    var mcPrice: String?,
    var crtDt : String?,
    var photos :List<Photo>?,
): Parcelable
