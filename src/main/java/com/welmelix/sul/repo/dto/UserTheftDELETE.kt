/*
 * Pairs theftId with ucId; both nullable and must be passed explicitly.
 */
package com.welmelix.sul.repo.dto

data class UserTheftDELETE(
    var theftId: String?,
    var ucId: String? )
