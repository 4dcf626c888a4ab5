/*
 * Pairs a nullable token string with the status fields that BaseImpl declares.
 */
package com.welmelix.sul.repo.result

data class TokenResult(

    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    var token: String?,
    override var isServerBlock: String?) : BaseImpl
