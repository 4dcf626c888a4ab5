/*
 * Holds a push-list response: a new-push count kept as a string, the Pushs list and BaseImpl's
 * status fields.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Pushs

data class UserPushListResult(
    var pushNewCount: String?,
    var pushs: List<Pushs>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
