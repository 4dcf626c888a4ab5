/*
 * Pairs nullable ucId and isPhotoFile strings; both must be passed, having no defaults.
 */
package com.welmelix.sul.repo.dto

data class UserPhotoDELETE (
    var ucId : String?,
    var isPhotoFile : String?,
)
