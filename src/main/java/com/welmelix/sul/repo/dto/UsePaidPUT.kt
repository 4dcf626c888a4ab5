/*
 * Has the same single-field shape as UsePaidPOST but is a distinct type, so their instances never
 * compare equal.
 */
package com.welmelix.sul.repo.dto

data class UsePaidPUT(
    var useId: String?,
)
