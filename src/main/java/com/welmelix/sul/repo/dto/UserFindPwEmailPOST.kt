/*
 * Pairs nullable loginId and email; copy(email = ...) keeps loginId unchanged.
 */
package com.welmelix.sul.repo.dto

data class UserFindPwEmailPOST(
    var loginId: String?,
    var email: String?,
)
