/*
 * Holds one vehicle's details as mutable, nullable strings, and can be passed between Android
 * components inside a Parcel.
 */
package com.welmelix.sul.repo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, so
 * every constructor field is carried across.
 */
@Parcelize
data class Vehicle( var ucId: String?,
                    var vehicleType: String?,
                    var vehicleNum: String?,
                    var vehicleBrand: String?,
                    var vehicleModel: String?,
                    var vehicleModelCodeId: String?,
                    var vehicleRegFileUrl: String?,
                    var vehicleFile1: String?,
                    var vehicleFile2: String?,
                    var isTheft: String?): Parcelable
