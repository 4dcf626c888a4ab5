/*
 * Names four file keys, each holding its camelCase string form.
 */
package com.welmelix.sul.model

enum class FileKey(val key: String) {
    VEHICLE_REG_KEY("vehicleRegKey"),
    PHOTO_KEY("photoKey"),
    PHOTO_KEY1("photoKey1"),
    PHOTO_KEY2("photoKey2")
}
