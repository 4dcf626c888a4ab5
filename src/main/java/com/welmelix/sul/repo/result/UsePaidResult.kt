/*
 * Carries one nullable payUrl plus the four BaseImpl overrides, all mutable var properties.
 */
package com.welmelix.sul.repo.result

data class UsePaidResult(
    var payUrl: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?,
) : BaseImpl
