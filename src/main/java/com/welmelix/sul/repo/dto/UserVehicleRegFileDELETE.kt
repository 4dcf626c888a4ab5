/*
 * Wraps just one required, non-null, mutable ucId string.
 */
package com.welmelix.sul.repo.dto

data class UserVehicleRegFileDELETE(
    var ucId: String
)
