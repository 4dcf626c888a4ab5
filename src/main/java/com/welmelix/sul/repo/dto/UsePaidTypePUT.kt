/*
 * Pairs a nullable useId with a nullable payType; both can be reassigned after construction.
 */
package com.welmelix.sul.repo.dto

data class UsePaidTypePUT(
    var useId: String?,
    var payType: String?,
)
