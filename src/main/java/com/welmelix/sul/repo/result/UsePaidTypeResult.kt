/*
 * Pairs nullable payUid and amount with four BaseImpl overrides; amount is kept as a String, not a
 * number.
 */
package com.welmelix.sul.repo.result

data class UsePaidTypeResult(
    var payUid: String?,
    var amount: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?,
) : BaseImpl
