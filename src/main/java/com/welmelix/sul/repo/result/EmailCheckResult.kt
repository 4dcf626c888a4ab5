/*
 * Pairs a nullable ecId with the status fields overridden from BaseImpl.
 */
package com.welmelix.sul.repo.result

data class EmailCheckResult (
    var ecId :String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
