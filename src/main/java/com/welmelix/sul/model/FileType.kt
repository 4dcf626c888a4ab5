/*
 * Lists file categories, each carrying a relative path segment under user or community.
 */
package com.welmelix.sul.model

enum class FileType(val path: String) {
    USER_VEHICLE_REG("user/vehicle-reg"),
    USER_VEHICLE("user/vehicle"),
    USER_LICENSE("user/license"),
    COMMU_USER("community/user"),
    COMMU_CONTENT_PHOTO("community/content/photo"),
    COMMU_CONTENT_VIDEO("community/content/video")
}
