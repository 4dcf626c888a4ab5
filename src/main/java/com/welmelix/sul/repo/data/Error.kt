/*
 * Pairs an integer error code with a message that may be null.
 */
package com.welmelix.sul.repo.data

data class Error(
    val code: Int,
    val message: String?
)
