/*
 * Pairs the isTodayAtt string and an Att list with the shared BaseImpl status fields; it is not
 * Parcelable.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Att

data class UserAttResult(
    var isTodayAtt: String?,
    var atts: List<Att>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,

    override var isServerBlock: String?,
) : BaseImpl
