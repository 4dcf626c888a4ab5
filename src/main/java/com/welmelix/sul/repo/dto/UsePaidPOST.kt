/*
 * Carries a single nullable useId; equality, hashing and copy come from the data class.
 */
package com.welmelix.sul.repo.dto

data class UsePaidPOST(
    var useId: String?,
)
