/*
 * Holds ucId plus two optional photoFile/photoKey pairs, defaulting to null.
 */
package com.welmelix.sul.repo.dto

data class UserPhotoPUT(
    var ucId: String?,
    var photoFile1: String? = null,
    var photoKey1: String? = null,
    var photoFile2: String? = null,
    var photoKey2: String? = null
)
