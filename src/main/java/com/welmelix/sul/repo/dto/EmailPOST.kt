/*
 * Wraps a single nullable, mutable email string in a data class.
 */
package com.welmelix.sul.repo.dto

data class EmailPOST(
    var email: String?
)
