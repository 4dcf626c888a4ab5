/*
 * Carries isJoin and msg beside the BaseImpl status fields; only msg is read-only.
 */
package com.welmelix.sul.repo.result

data class UserCheckResult(
    var isJoin: String?,
    val msg: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,

    override var isServerBlock: String?,
) : BaseImpl
