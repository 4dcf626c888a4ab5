/*
 * Holds one nullable loginPw string that can be set again after construction.
 */
package com.welmelix.sul.repo.dto

data class UserDELETE(
    var loginPw: String?,
)
