/*
 * Mutable pair of photo file and key, both defaulting to null.
 */
package com.welmelix.sul.repo.dto

data class UserLicensePUT (
    var photoFile : String?=null,
    var photoKey : String?=null,
)
