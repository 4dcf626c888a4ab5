/*
 * Carries scId, count and maxFail, each nullable, alongside the result, error and status
 * properties BaseImpl requires.
 */
package com.welmelix.sul.repo.result

data class SmsCheckResult(
        var scId: String?,
        var count: String?,
        var maxFail: Boolean?,
        override var result:Boolean,
        override var error:String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?,
) : BaseImpl
