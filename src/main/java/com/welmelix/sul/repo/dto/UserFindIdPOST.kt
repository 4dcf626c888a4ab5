/*
 * Carries one nullable phone string, stored exactly as given without normalization.
 */
package com.welmelix.sul.repo.dto

data class UserFindIdPOST(
    var phone: String?,
)
