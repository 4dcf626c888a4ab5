/*
 * Carries a refreshed token, which may be null, alongside the status fields BaseImpl declares.
 */
package com.welmelix.sul.repo.result

data class UserRefreshResult(
    var token: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
