/*
 * Carries a nullable list of Notis beside the four properties overridden from BaseImpl.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Notis

data class NotiListResult (
    var notis: List<Notis>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?): BaseImpl
