/*
 * Carries only a nullable ucId for a delete request.
 */
package com.welmelix.sul.repo.dto

data class UserVehicleDELETE(
    var ucId: String?
)
