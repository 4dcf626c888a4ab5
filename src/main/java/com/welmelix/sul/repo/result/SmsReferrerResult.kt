/*
 * A mutable data holder that pairs nullable isCheck and msg with BaseImpl's four properties, where
 * result and error are non-null.
 */
package com.welmelix.sul.repo.result

data class SmsReferrerResult(
        var isCheck: Boolean?,
        var msg: String?,
        override var result:Boolean,
        override var error:String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?,
) : BaseImpl
