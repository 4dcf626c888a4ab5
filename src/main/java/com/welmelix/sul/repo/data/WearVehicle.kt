/*
 * Holds one vehicle record as a data class of nullable, mutable properties that is Serializable,
 * so instances can be written with Java object serialization.
 */
package com.welmelix.sul.repo.data

import java.io.Serializable

data class WearVehicle(
    var loginToken: String?,
    var ucId: String?,
    var vehicleType: String?,
    var vehicleNum: String?,
    var vehicleBrand: String?,
    var vehicleModel: String?,
    var vehicleModelCodeId: String?,
    var vehicleRegFileUrl: String?,
    var vehicleFile1: String?,
    var vehicleFile2: String?,
    var isTheft: String?,
    var usesUcId: List<String>?,
    var qrContent: String?,
    var qrtId: String?,
    var token: String?,
    var qrtCrtDt: String?,
    var strDt: String?
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps previously serialized streams readable after recompiling;
         * changing it makes those streams fail with InvalidClassException.
         */
        private const val serialVersionUID = 2224093848654585503L
    }
}
