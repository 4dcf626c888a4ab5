/*
 * Holds four nullable fields with no defaults, so every constructor call must pass each one, even
 * as null.
 */
package com.welmelix.sul.repo.dto

data class ZaloAuthPOST(
var code: String?,
var app_id: String?,
var grant_type: String?,
var code_verifier: String?
)
