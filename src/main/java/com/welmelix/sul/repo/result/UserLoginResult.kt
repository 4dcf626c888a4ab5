/*
 * Holds a login's token, user id and admin flag, all nullable, beside the overridden BaseImpl
 * status fields, which every property being var lets callers change after construction.
 */
package com.welmelix.sul.repo.result

data class UserLoginResult(
    var token: String?,
    var userId: String?,
    var isAdmin: Boolean?,

    override var result: Boolean,
    override var error: String,

    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?

) : BaseImpl
