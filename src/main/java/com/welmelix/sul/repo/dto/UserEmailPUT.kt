/*
 * Wraps a single nullable email string; no format or presence check happens here.
 */
package com.welmelix.sul.repo.dto

data class UserEmailPUT(
    var email: String?,
)
