/*
 * Holds a nullable event page title and link alongside the result, error, token-expiry and
 * server-block fields it overrides from BaseImpl.
 */
package com.welmelix.sul.repo.result

data class UserEventPageResult(
    var title : String?,
    var eventPageLink: String?,

    override var result: Boolean,
    override var error: String,

    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?

) : BaseImpl
