/*
 * Adds one nullable isReferral flag to BaseImpl's four properties, of which only result and error
 * are non-null.
 */
package com.welmelix.sul.repo.result

data class SmsReqResult(
        var isReferral: Boolean?,
        override var result:Boolean,
        override var error:String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?,
) : BaseImpl
