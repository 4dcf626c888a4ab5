/*
 * Carries five nullable strings and overrides four BaseImpl properties, of which only result and
 * error are non-null.
 */
package com.welmelix.sul.repo.result

data class UsePaidCheckResult(
    var payType: String?,
    var state: String?,
    var amount: String?,
    var tempEndDt: String?,
    var errMsg: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?,
) : BaseImpl
