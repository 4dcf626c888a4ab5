/*
 * Pairs a nullable login id with the status fields it overrides from BaseImpl; only result and
 * error are non-null.
 */
package com.welmelix.sul.repo.result

data class UserFindIdResult(
    var loginId : String?,

    override var result: Boolean,
    override var error: String,

    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
