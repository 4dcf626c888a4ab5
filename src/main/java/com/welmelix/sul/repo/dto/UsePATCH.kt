/*
 * Wraps one nullable, reassignable useId string in a data class with generated equality and copy.
 */
package com.welmelix.sul.repo.dto

data class UsePATCH(
    var useId: String?,
)
