/*
 * Holds nullable state and errMsg beside four BaseImpl overrides, of which result and error are
 * non-null.
 */
package com.welmelix.sul.repo.result

data class UsePaidPutResult (
    var state: String?,
    var errMsg: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?,
): BaseImpl
